/*
 * Combines the archive callback, the archive refresh listener and a list view of comment items
 * into one contract, declaring nothing of its own.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.archive.callback.ArchiveCallback;
import com.fenrevel.market.callback.comment.ArchiveListener;
import com.fenrevel.market.listener.BaseListView;

public interface ArchiveDetailView extends
        ArchiveCallback,
        ArchiveListener,
        BaseListView<CommentItemBean> {
}
