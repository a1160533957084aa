/*
 * One report type option: a display name and a numeric id, both with non-null defaults.
 */
package com.fenrevel.market.bean.game;

import com.fenrevel.market.bean.BaseBean;

public class DetailReportTypeBean extends BaseBean{
    public String name = "";
    public int id = 0;
}
