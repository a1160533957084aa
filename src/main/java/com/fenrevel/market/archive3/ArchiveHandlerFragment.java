/*
 * Runs a tab presenter that owns an ArchiveOperationPresenter and forwards its lifecycle to it.
 * Attach, model, handler and destroy each reach the base class first and then the helper, so the
 * helper works with the same activity, view model and handler.
 */
package com.fenrevel.market.archive3;

import android.app.Activity;
import android.os.Handler;

import com.fenrevel.market.listener.archive.ArchiveTabView;
import com.fenrevel.market.presenter.tab.TabPresenter;

public class ArchiveHandlerFragment extends TabPresenter<ArchiveTabView> {

    protected ArchiveOperationPresenter archiveHelper = new ArchiveOperationPresenter();

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        archiveHelper.attach(activity);
    }

    @Override
    public void setModel(ArchiveTabView model) {
        super.setModel(model);
        archiveHelper.setModel(model);
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        archiveHelper.setHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        archiveHelper.onDestroy();
    }

}
