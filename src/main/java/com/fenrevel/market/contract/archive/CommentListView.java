/*
 * List view contract typed to archive list items, adding no methods.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.listener.BaseListView;

public interface CommentListView extends BaseListView<ArchiveListItem> {

}
