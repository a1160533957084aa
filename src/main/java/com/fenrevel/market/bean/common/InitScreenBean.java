package com.fenrevel.market.bean.common;

import com.fenrevel.market.bean.BaseBean;

/**
 * Carries an image entry with a title, a linked app id, a show time defaulting to 5 and an
 * auto-download value matching the constants 1 or 2.
 */
public class InitScreenBean extends BaseBean {

    public int id;
    public String title;
    public String imgUrl;
    public int showtime = 5;
    public int appId;
    public int autoDownload;//是否自动下载

    public static final long AUTO_DOWNLOAD_NO = 0x01L;
    public static final long AUTO_DOWNLOAD_YES = 0x02L;
}
