/*
 * Builds the home archive tab's event names under the home_archive ID, each prefixed by
 * archiveRoot, which is 首页_存档.
 */
package com.fenrevel.market.tracking;

public class HomeArchiveEvents extends BaseEventNames {

    public static final String EVENT_ID = "home_archive";

    public static final String archiveRoot = join(homeLabel, archiveLabel);

    public static final String archiveSearchClick = join(archiveRoot, searchLabel, clickLabel) ;

    public static final String archiveSearchDownload = join(archiveRoot, searchLabel, downloadLabel) ;

    /**
     * The last part uses plain concatenation, not join, so the result is 首页_存档_列表_游戏下载, with no
     * underscore between 游戏 and 下载.
     */
    public static final String archiveListGameDownload = join(archiveRoot, listLabel, "游戏" + downloadLabel) ;

    public static final String archiveListGameClick = join(archiveRoot, listLabel, "游戏" + clickLabel) ;

    public static final String archiveListArchiveDownload = join(archiveRoot, listLabel, archiveLabel + downloadLabel) ;

    public static final String archiveListArchiveClick = join(archiveRoot, listLabel, archiveLabel + clickLabel) ;


}
