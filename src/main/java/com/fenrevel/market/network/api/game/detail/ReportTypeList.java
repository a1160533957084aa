/*
 * Declares a list request typed as DetailReportTypeBean that adds no fields or path of its own.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.DetailReportTypeBean;
import com.fenrevel.market.network.ListRequest;

public class ReportTypeList extends ListRequest<DetailReportTypeBean> {
}
