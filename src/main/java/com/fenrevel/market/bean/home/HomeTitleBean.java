/*
 * Holds a plate's header data: ids, module variable and type, app title, typesetting type, link
 * and background picture URL.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.BaseBean;

public class HomeTitleBean extends BaseBean {
    public int id;
    public String moduleVar;
    public String moduleType;
    public String objectId;
    public String titleApp;
    public int typesettingType;
    public String link;
    public String bgPictureUrl;
}
