/*
 * Archive page presenter that owns an ArchiveOperationPresenter and forwards its activity, view,
 * handler, game detail and destruction to it, so archive operations report to the same page view.
 */
package com.fenrevel.market.archive3;

import android.app.Activity;
import android.os.Handler;

import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.archive.ArchivePageView;

public class ArchivePagePresenter extends TabPresenter<ArchivePageView> {

    protected ArchiveOperationPresenter operationPresenter;

    public ArchivePagePresenter() {
        super();
        // Created here so it exists before attach, setModel and setHandler forward to it.
        operationPresenter=new ArchiveOperationPresenter();
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        operationPresenter.attach(activity);
    }

    @Override
    public void setModel(ArchivePageView view) {
        super.setModel(view);
        operationPresenter.setModel(view);
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        operationPresenter.setHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the inner presenter releases its DownloadManager and ReportManager
        // registrations.
        operationPresenter.onDestroy();
    }

    public void setGameDetail(GameDetailBean data) {
        operationPresenter.setGameDetail(data);
    }
}
