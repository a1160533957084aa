/*
 * Shows the installed-package entries by passing the sorted list from the AppListManager singleton
 * straight into the inherited list callback, so no request or paging takes place; onResume only
 * defers to the parent.
 */
package com.fenrevel.market.presenter.manager;

import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.contract.user.ApkLetterView;

public class ApkInfoPresenter extends ListPresenter<ApkLetterView, ApkInfoBean> {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void load() {
        listCallback.onSuccess(new EntityResponseBean.Builder()
                .setList(AppListManager.getInstance().getSortedApkInfos())
                .build());
    }
}
