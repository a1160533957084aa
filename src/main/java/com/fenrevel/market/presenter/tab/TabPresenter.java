/*
 * Keeps the fragments of a tabbed page and a cursor, mIndex, that points at the selected one.
 * loadArguments can set the starting index from the "index_main" argument. setIndex moves the
 * cursor and reports the tab title as an event when a subclass supplies titles, and the fragment
 * accessors act on the fragment at the cursor.
 */
package com.fenrevel.market.presenter.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.listener.BasePageView;

import java.util.ArrayList;
import java.util.List;

public class TabPresenter<IModelImp extends BasePageView> extends UploadPresenter<IModelImp> {
    // cursor
    protected int mIndex = 0;
    protected List<BaseFragment> mFragments;

    public TabPresenter() {
        mFragments = new ArrayList<>();
    }

    public void clear() {
        mFragments.clear();
    }

    public void setIndex(int index) {
        mIndex = index;
        updateTitle(mIndex);
    }

    public int getIndex() {
        return mIndex;
    }

    public void addFragment(BaseFragment fragment) {
        mFragments.add(fragment);
    }

    public List<BaseFragment> getFragments() {
        return mFragments;
    }

    public int size() {
        return mFragments.size();
    }

    /**
     * An index outside the list is caught and gives null, so callers must check for null.
     */
    public <T extends BaseFragment> T getCurrentFragment() {
        try {
            return (T) mFragments.get(mIndex);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public void refreshCurrentFragment() {
        try {
            // When the cursor is outside the list, the call is skipped without notice.
            mFragments.get(mIndex).markReady();
        } catch (Exception e) {
            // ignore
        }
    }

    public void onHiddenChanged(boolean hidden) {
        try {
            ((Fragment) mFragments.get(mIndex)).onHiddenChanged(hidden);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        // The current mIndex is kept when the argument is absent.
        mIndex = arguments.getInt("index_main", mIndex);
    }

    protected void updateTitle(int index) {
        // Nothing is reported unless a subclass overrides getTitles to return an array, and the
        // index must then fall within that array.
        if (getTitles() != null) {
            reportEvent(getTitles()[index]);
        }
    }

    protected String[] getTitles() {
        return null;
    }
}
