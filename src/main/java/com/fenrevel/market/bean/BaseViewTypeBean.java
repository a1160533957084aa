/*
 * View-type codes for list items. Home sections use 0 to 9, while the bottom loading row and the
 * header use 100 and 200 so they cannot clash with them.
 */
package com.fenrevel.market.bean;

public class BaseViewTypeBean extends BaseBean {

    public static final int TYPE_BOTTOM_LOADING_VIEW = 100;
    public static final int TYPE_HEADER_VIEW = 200;
    public static final int TYPE_HOME_CONTENT = 0;
    public static final int TYPE_HOME_TOP_AD = 1;
    public static final int TYPE_HOME_4_ITEM_AND_RECOMMEND = 2;
    public static final int TYPE_HOME_VIDEO_RECOMMEND = 3;
    public static final int TYPE_HOME_TITLE = 4;
    public static final int TYPE_HOME_GAME_RESERVE = 5;
    public static final int TYPE_HOME_TODAY = 6;
    public static final int TYPE_HOME_EDITOR_RECOMMEND = 7;
    public static final int TYPE_HOME_AMWAY_WALL = 8;
    public static final int TYPE_HOME_BOTTOM = 9;

    /**
     * One shared bean carries the bottom loading view type, so no new bean is needed for each
     * list.
     */
    public static final BaseViewTypeBean BASE_VIEW_TYPE_BOTTOM_LOADING_BEAN = new BaseViewTypeBean(TYPE_BOTTOM_LOADING_VIEW);

    public BaseViewTypeBean() {
        super();
    }

    public BaseViewTypeBean(int viewType) {
        super(viewType);
    }
}
