/*
 * Defines the home manager tab's event names under the home_manager ID, each made of managerRoot,
 * which is 首页_管理, plus one extra segment.
 */
package com.fenrevel.market.tracking;

public class HomeManagerEvents extends BaseEventNames {

    public static final String EVENT_ID = "home_manager";

    /**
     * These labels are declared here rather than in BaseEventNames, so the sibling event classes
     * do not inherit them.
     */
    protected static final String loginLabel = "登录";
    protected static final String googleServicesLabel = "谷歌三件套";
    protected static final String essentialAppsLabel = "手机必装软件";
    protected static final String qqVipGroupLabel = "QQ VIP群";
    protected static final String settingsLabel = "设置";
    protected static final String wechatLabel = "微信";
    protected static final String playedLabel = "我玩过的";

    public static final String managerRoot = join(homeLabel, managerLabel) ;

    public static final String managerMessage = join(managerRoot, messageLabel) ;

    /**
     * The game-prefixed names join the two words without an underscore, so 首页_管理_游戏更新 has one
     * segment after the root, not two.
     */
    public static final String managerGameUpdate = join(managerRoot, "游戏" + updateLabel) ;

    public static final String managerGameManage = join(managerRoot, "游戏" + managerLabel) ;

    public static final String managerGameDownload = join(managerRoot, "游戏" + downloadLabel) ;

    public static final String managerGameWechat = join(managerRoot, "游戏" + wechatLabel) ;

    public static final String managerGoogle = join(managerRoot, googleServicesLabel) ;

    public static final String managerPlayed = join(managerRoot, playedLabel) ;

    public static final String managerFavorite = join(managerRoot, favoriteLabel) ;

    public static final String managerEssentialApps = join(managerRoot, essentialAppsLabel) ;

    public static final String managerQqVipGroup = join(managerRoot, qqVipGroupLabel) ;

    public static final String managerSettings = join(managerRoot, settingsLabel) ;


    /**
     * managerLogin uses the local loginLabel and gives 首页_管理_登录.
     */
    public static final String managerLogin = join(managerRoot, loginLabel) ;


}
