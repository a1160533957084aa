package com.fenrevel.market.util.prefs;

import android.app.Application;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.data.InitData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.BaseConfigBean;
import com.fenrevel.market.page.InitPageRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.PackageHelper;

import java.text.MessageFormat;

/**
 * 应用配置文件 包含各种应用设置
 */
public class ConfigManager extends BaseHelper {

    private static ConfigManager instance = null;

    /**
     * Starts as a default bean so getters work before the background load finishes.
     */
    private BaseConfigBean config = new BaseConfigBean();

    private static final String QQ_KEY = "qq";
    private static final String CONFIG_KEY = "config";

    public static ConfigManager getInstance() {
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
            return instance;
        }
    }

    private ConfigManager() {
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected void attachApplication(final Application application) {
        super.attachApplication(application);
        // The clipboard is read on the calling thread, before the worker starts.
        final String schemeUrl = PackageHelper.getInstance().getClipboardText();
        // Loading the stored config and sending the init request run on a new thread. Until they
        // finish, getters see the default bean, and config is then replaced as a whole object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty or unparsable stored string gives null, which is replaced by a default
                // bean.
                config = JsonParser.getInstance().fromJson(preferences.getString(CONFIG_KEY, ""), BaseConfigBean.class);
                if (config == null) {
                    config = new BaseConfigBean();
                }

                InitPageRequest request = new InitPageRequest();
                request.setSchemeUrl(schemeUrl);
                request.bindContext(application);
                request.setCallback(new ResponseCallback<InitData>() {
                    @Override
                    public void onSuccess(EntityResponseBean<InitData> dataBean) {
                        super.onSuccess(dataBean);

                        if (dataBean.data != null) {
                            // The server config replaces the cached one and is saved under
                            // CONFIG_KEY, so the next launch starts from it before its own request
                            // returns.
                            config = dataBean.data.mConfigResponseBean.data;
                            preferences.edit().putString(CONFIG_KEY, JsonParser.getInstance().toJson(config, getClass())).apply();
                            // The new server times are compared with the last seen times to drive
                            // the badges.
                            AppStateManager.getInstance().setHomeRecommendTime(config.homeRecommendTime);
                            AppStateManager.getInstance().setNewGameUpdateTime(config.newGameUpdateTime);
                        }
                    }
                });
                request.execute();
            }
        }).start();
    }

    public String getQqNumber() {
        return preferences.getString(QQ_KEY, application.getResources().getString(R.string.text_qq_default));
    }

    @Override
    protected String getName() {
        return "ConfigUtils";
    }

    /**
     * gameShareApi is a MessageFormat pattern; {0} becomes appId, and single quotes in the pattern
     * act as escapes.
     */
    public String formatGameShareUrl(String appId) {
        return MessageFormat.format(config.gameShareApi, appId);
    }

    public String formatArchiveShareUrl(String appId) {
        return MessageFormat.format(config.archiveShareApi, appId);
    }

    public boolean isShowMakeMoney() {
        return config.showMakeMoney;
    }

    public boolean isShowUserScore() {
        return config.showUserScore;
    }

    public boolean isAttentionWx() {
        return config.attentionWx;
    }

    public boolean isShowQqGroup() {
        return config.showQQGroup;
    }

    /**
     * Falls back to the search hint string when no hot word is configured.
     */
    public String getHotWord() {
        if (config != null) {
            if (TextUtils.isEmpty(config.hotWord)) {
                return BoxApplication.instance.getResources().getString(R.string.hint_input_search);
            }
        }

        return config.hotWord;
    }

    public String getWapQqGroup() {
        return this.config.wapQQGroup;
    }

    public boolean isHidden() {
        return this.config.ignoreKey;
    }

    public String getAttentionWxQr() {
        return this.config.attentionWxQr;
    }

    public String getUserScoreFreeUrl() {
        return this.config.getUserScoreFreeUrl();
    }

    public String getPlaceholder() {
        return "";
    }

    public String getWandoujiaPkg() {
        return this.config.wandoujiaPkg;
    }

    public int getWandoujiaEvent() {
        return this.config.wandoujiaEvent;
    }

    public String getWandoujiaCc2() {
        return this.config.wandoujiaCC2;
    }

    public String getWandoujiaScheme() {
        return this.config.wandoujiaScheme;
    }

    public boolean isTelnetOn() {
        // Only the value 1 counts as on.
        return this.config.telnetOn == 1;
    }
}
