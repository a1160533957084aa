/*
 * Loads the comment list for one archive. Its activity, view, handler and destruction are mirrored
 * onto an ArchiveOperationPresenter so that helper works on the same screen. The archive comes
 * from the "data" argument. Each page is fetched with a CommentListRequest keyed by the archive
 * id, and the result goes to the inherited listCallback.
 */
package com.fenrevel.market.comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.archive.ArchiveDetailView;
import com.fenrevel.market.archive.comment.CommentListRequest;
import com.fenrevel.market.archive3.ArchiveOperationPresenter;
import com.fenrevel.market.presenter.tab.ListPresenter;

public class ArchiveCommentPresenter extends ListPresenter<ArchiveDetailView, CommentItemBean> {

    protected ArchiveListItem archiveItem;
    protected boolean flagEnabled;
    protected int archiveId;
    /**
     * Created when this presenter is constructed, so the forwarding overrides below can pass
     * everything to it as soon as the host calls them.
     */
    protected ArchiveOperationPresenter commentHelper = new ArchiveOperationPresenter();

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        commentHelper.attach(activity);
    }

    @Override
    public void setModel(ArchiveDetailView imodelImp) {
        super.setModel(imodelImp);
        commentHelper.setModel(imodelImp);
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        commentHelper.setHandler(handler);
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        this.archiveItem = bundle.getParcelable("data");
        this.flagEnabled = bundle.getBoolean("flag");
        // The data parcelable and its archiveBean must both be present, or reading the id throws.
        this.archiveId = archiveItem.archiveBean.id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentHelper.onDestroy();
    }

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public ArchiveListItem getArchiveItem() {
        return archiveItem;
    }

    public ArchiveBean getArchiveBean() {
        return archiveItem.archiveBean;
    }

    public GameInfo getGameInfo() {
        return archiveItem.gameInfo.game;
    }

    public int getArchiveId() {
        return archiveId;
    }

    @Override
    public void load() {
        // When the flag argument is set, no request is sent; the list callback gets an empty built
        // response instead.
        if (flagEnabled) {
            listCallback.onSuccess(new EntityResponseBean.Builder().build());
        } else {
            loadPage(1);
        }
    }

    public void reloadComments() {
        // Always restarts from the first page, whatever pages were loaded before.
        loadPage(1);
    }

    @Override
    protected void loadPage(int page) {
        CommentListRequest request = new CommentListRequest();
        request.setPage(page);
        // The record id is the archive id as a string; for example, 57 is sent as "57".
        request.setRecordId(String.valueOf(archiveId));
        sendRequest(request, listCallback);
    }

}
