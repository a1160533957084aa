/*
 * Base view that also receives the list of report types to display.
 */
package com.fenrevel.market.contract.game;

import com.fenrevel.market.bean.game.DetailReportTypeBean;
import com.fenrevel.market.contract.BaseView;

import java.util.List;

public interface DetailReportView extends BaseView {

    void showReportTypes(List<DetailReportTypeBean> reportTypeBeanList);
}
