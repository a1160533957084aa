/*
 * Recommended archives page of the archive home pager. It keeps the base ArchiveAdapter and shares
 * its refresh view id with the mine page.
 */
package com.fenrevel.market.archive.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive3.ArchiveCacheFragment;

/**
 * 描述
 * 推荐云存档列表
 */
public class ArchiveRecommendListFragment extends ArchiveBaseListFragment<ArchiveCacheFragment> {

    @Override
    protected String getName() {
        return "ArchiveRecommendListFragment";
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.layout_recycleview_pull;
    }
}
