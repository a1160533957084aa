package com.a.a.ui;

import com.ss.android.vpn.ServerConfig;

/**
 * 加速界面的当前状态：正在加速的服务器（游戏）配置，以及连接后的标记（服务器 ip）
 */
public class UiHelper {

    private static UiHelper instance = null;

    private ServerConfig serverConfig;
    private String tag;

    public static UiHelper getInstance() {
        synchronized (UiHelper.class) {
            if (null == instance) {
                instance = new UiHelper();
            }
        }
        return instance;
    }

    public void attach(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
