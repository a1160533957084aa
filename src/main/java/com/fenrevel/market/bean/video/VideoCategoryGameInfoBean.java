package com.fenrevel.market.bean.video;

/**
 * The game a video category belongs to.
 */
public class VideoCategoryGameInfoBean {
    public int id;
    public String gameName;
    public String gameIcon;
}
