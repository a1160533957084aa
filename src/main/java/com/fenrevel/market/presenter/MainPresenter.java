package com.fenrevel.market.presenter;

import com.fenrevel.market.listener.BaseMainView;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.helper2.GameBoxUpdateChecker;
import com.fenrevel.market.tracking.HomeEventGroups;

public class MainPresenter extends TabPresenter<BaseMainView> {

    @Override
    public void load() {
        super.load();
        // The update check runs after the base load, on every load call, with the flag passed as
        // true.
        GameBoxUpdateChecker.getInstance().checkUpdate(activity, true);
    }

    @Override
    protected String[] getTitles() {
        return HomeEventGroups.homeTabEvents;
    }

    @Override
    protected void updateTitle(int position) {
        super.updateTitle(position);
    }

    @Override
    public String getEventId() {
        return "home";
    }
}
