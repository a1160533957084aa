package com.fenrevel.market.listener.archive;

import com.fenrevel.market.listener.BasePageView;

/**
 * The archive home pager (archive/fragment/ArchiveHomePagerFragment) seen by ArchiveHandlerFragment.
 */
public interface ArchiveTabView extends BasePageView {
    boolean isRecommendSelected();
}
