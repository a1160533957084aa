/*
 * One home list entry with a slot for each section kind: bottom, page, timeline, subject, large
 * picture, amway, video, ad area, game, title and nav-card data.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.PageDto;

import java.util.List;

public class HomeItemBean extends BaseBean {
    public BaseBean bottom;
    public PageDto pageDto;
    public HomeTimeDataBean timelineDto;
    public HomeSubjectDataBean subjectListDto;
    public HomeLargePicDataBean largerPicListDto;
    public HomeAmwayDataBean amwayWallDto;
    public HomeVideoDataBean videoDto;
    public List<HomeAdItemBean> appAdAreaTagItemDtoList;
    public HomeGameItem gameItem;
    public HomeTitleBean titleBean;
    public Home4ItemDataBean indexNavcardDto;
}
