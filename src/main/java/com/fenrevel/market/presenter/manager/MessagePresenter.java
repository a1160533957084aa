/*
 * Loads the user's messages page by page with GetMessageRequest. Before the inherited list
 * handling runs, it gives each message a view type, so the first message of each calendar date
 * becomes a date-heading row. dateSeenMap remembers which formatted dates have already appeared
 * across pages, and it is cleared when the first page is loaded again.
 */
package com.fenrevel.market.presenter.manager;

import com.fenrevel.market.bean.common.MsgBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.api.message.GetMessageRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.contract.user.MsgView;

import java.util.HashMap;
import java.util.List;

public class MessagePresenter extends ListPresenter<MsgView, MsgBean> {
    protected HashMap<String, Integer> dateSeenMap = new HashMap<>();

    private Integer firstPage;

    @Override
    protected void loadPage(int page) {
        // The first page number ever requested is stored, so reloading that page starts date
        // tracking afresh instead of treating old dates as seen.
        if (firstPage == null) {
            firstPage = page;
        }
        if (page == firstPage) {
            dateSeenMap.clear();
        }
        GetMessageRequest request = new GetMessageRequest();
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<MsgBean>> bean, boolean cancelled) {
        assignViewTypes(bean.data.list);
        super.onDataLoaded(bean, cancelled);
    }

    /**
     * Each message gets view type 0 if its formatted date is new, else 1 if it has a push message
     * with a non-empty title, else 2. Example: three messages on one date, where only the second
     * has a titled push message, get 0, 1 and 2.
     */
    protected void assignViewTypes(List<MsgBean> beans) {
        for (MsgBean bean : beans) {
            String date = DateFormatter.getInstance().formatDate(bean.createTime);
            if (dateSeenMap.get(date) == null) {
                dateSeenMap.put(date, 1);
                bean.setViewType(0);

            } else if (bean.getPushMsg() != null && bean.getPushMsg().title != null && !bean.getPushMsg().title.isEmpty()) {
                bean.setViewType(1);
            } else {
                bean.setViewType(2);
            }
        }
    }
}
