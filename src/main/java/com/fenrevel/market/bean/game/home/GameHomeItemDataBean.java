/*
 * Game home feed entry with a public field for each section kind it can carry, ranging from
 * dividers and banners to picture cards, paging data and a plain game row. None of these fields is
 * initialised here.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.PageDto;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.List;

/**
 * 游戏首页 数据
 */
public class GameHomeItemDataBean extends BaseBean {

    public BaseBean line;// 分割线

    public BaseBean bottom;// 最底部

    public HomeTitleBean titleBean;

    public HomeTitleBean horizontalTitleBean;

    /**
     * Unlike the single-object sections around it, the slide data arrives as a list.
     */
    public List<GameHomeAppFindSlideDataBean> appFindSlideDto;

    public GameHomeTagListData gameTagDto;

    public GameHomeBannerDataBean bannerDto;// banner 轮播图

    public GameHomeBigListDataBean horizontalPicPlugCardDto;//  横向大图插卡
    public GameHomeBigDataBean largerPicDto;//      大图插卡


    public GameHomeSelectDataBean selectedClassifiedDto;// 精选分类游戏

    public GameHomeClassifiedPlugCardDto classifiedPlugCardDto;// 分类插卡

    public GameHomeHasBgDataBean bgPicPlugCardDto;// 有背景的图片列表

    public PageDto pageDto;

    public GameInfoAndTagBean gameInfo;// 游戏列表item
}
