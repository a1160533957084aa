package com.fenrevel.market.listener.archive;

import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.listener.BaseListView;

/**
 * The grouped archive lists (archive/fragment/ArchiveBaseListFragment and its archive3 presenters).
 */
public interface ArchiveListView extends BaseListView<ArchiveListItem> {
}
