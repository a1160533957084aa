/*
 * Pairs a timeline plate item with a tagged game's info, and caches an icon drawable and two
 * positioned text layouts for drawing.
 */
package com.fenrevel.market.bean.home;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

import util.PositionedLayout;

public class HomeTimeItemBean {
    public HomeTimePlateBean customPlateItem;
    public GameInfoAndTagBean gameInfo;

    /**
     * Marked with serialize = false for fastjson, so these view-side caches stay out of JSON
     * output.
     */
    @JSONField(serialize = false)
    public Drawable mGameIconDrawable;
    @JSONField(serialize = false)
    public PositionedLayout mGameNameLayout;
    @JSONField(serialize = false)
    public PositionedLayout mTimeLayout;
}
