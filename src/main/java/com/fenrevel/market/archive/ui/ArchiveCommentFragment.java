/*
 * Reply list for one archive: it holds the archive set by its creator and forwards each submitted
 * reply's text and image paths, together with that archive, to the presenter's submitComment.
 */
package com.fenrevel.market.archive.ui;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.comment.CommentSubmitPresenter;
import com.fenrevel.market.contract.comment.CommentDetailView;
import com.fenrevel.market.fragment.comment.BaseCommentReplyFragment;

import java.util.List;

/**
 * 展示类：文档的回复列表
 */
public class ArchiveCommentFragment extends BaseCommentReplyFragment<CommentSubmitPresenter>
        implements CommentDetailView{

    protected ArchiveBean archive;

    /**
     * Must be set before any reply is submitted, because submitReply passes this field straight to
     * the presenter.
     */
    public void setArchive(ArchiveBean archive) {
        this.archive = archive;
    }

    @Override
    protected void submitReply(String text, List<String> imgs) {
        presenter.submitComment(archive, text, imgs);
    }

    @Override
    protected String getName() {
        return "ArchiveCommentFragment";
    }

}
