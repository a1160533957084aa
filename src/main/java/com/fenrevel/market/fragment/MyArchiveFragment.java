/*
 * Reuses the archive home pager as its own screen, supplying a name, a plain title toolbar layout
 * and an enabled options menu through hasMenu.
 */
package com.fenrevel.market.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.fragment.ArchiveHomePagerFragment;

/**
 * 我的存档
 */
public class MyArchiveFragment extends ArchiveHomePagerFragment {

    @Override
    protected String getName() {
        return "MyArchiveFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.actionbar_title_layout;
    }

    @Override
    protected boolean hasMenu() {
        return true;
    }
}
