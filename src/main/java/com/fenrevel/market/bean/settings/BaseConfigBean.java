package com.fenrevel.market.bean.settings;

/**
 * The base configuration from the server (config/getBaseConfig), cached as JSON by ConfigManager.
 * gameShareApi and archiveShareApi are MessageFormat patterns where {0} is the id.
 */
public class BaseConfigBean {
    public String hotWord = "";
    public long homeRecommendTime = 0;
    public long newGameUpdateTime = 0;
    public String gameShareApi = "";
    public String archiveShareApi = "";
    public boolean showMakeMoney = false;
    public boolean showUserScore = false;
    public boolean attentionWx = false;
    public String attentionWxQr = "";
    public boolean showQQGroup = false;
    public String wapQQGroup = "";
    public boolean ignoreKey = false;
    public String userScoreFreeUrl = "";
    public String wandoujiaPkg = "";
    public int wandoujiaEvent = 0;
    public String wandoujiaCC2 = "";
    public String wandoujiaScheme = "";
    public int telnetOn = 0;

    public String getUserScoreFreeUrl() {
        return userScoreFreeUrl;
    }
}
