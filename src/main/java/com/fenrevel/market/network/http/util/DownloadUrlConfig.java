package com.fenrevel.market.network.http.util;

/**
 * 服务器地址。取自系统属性 shiba.server（以 / 结尾），默认本机
 */
public class DownloadUrlConfig {

    public static final String SERVER_URL = System.getProperty("shiba.server", "http://127.0.0.1:8080/");

    /**
     * 接口地址，%s 为请求路径
     */
    public static final String URL_FORMAT = SERVER_URL + "%s";

    /**
     * 按版本 id 下载安装包
     */
    public static final String DOWNLOAD_URL = SERVER_URL + "download/apk/";

    public static final String GAME_DOWNLOAD_URL = DOWNLOAD_URL;

    /**
     * 七牛上传域名（host:port），取自系统属性 shiba.upload，默认为服务器本身（它也接收七牛上传）
     */
    public static final String UPLOAD_HOST = System.getProperty("shiba.upload",
            SERVER_URL.replaceFirst("^https?://", "").replaceFirst("/$", ""));
}
