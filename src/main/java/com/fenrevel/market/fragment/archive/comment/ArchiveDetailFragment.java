/*
 * Shows an archive's detail page as a comment list with a header of app info, a download/archive
 * button bar and a hidden comment-entry overlay. initRecyclerView inflates the header and adds a
 * bottom spacer, and initView adds the overlay fragment already hidden. loadData then fills the
 * header through bindAppInfo, which also stores the count and empty-state views that onLoadSuccess
 * later writes to. The owner of the archive gets no comment or download button and instead listens
 * to CommentManager for edits; that listener is removed in onDestroy. The menu shares the archive
 * link or toggles it as a favorite.
 */
package com.fenrevel.market.fragment.archive.comment;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.base.CommentListPage;
import com.fenrevel.market.bean.base.ErrorBean;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveUpdateBean;
import com.fenrevel.market.bean.comment.item.CommentBean;
import com.fenrevel.market.download.info.GameInfo;
import com.fenrevel.market.contract.archive.ArchiveDetailView;
import com.fenrevel.market.adapter.comment.CommentAdapter;
import com.fenrevel.market.fragment.base.BaseListFragment;
import com.fenrevel.market.presenter.archive.detail.ArchivePresenter;
import com.fenrevel.market.util.ConfigManager;
import com.fenrevel.market.util.ScreenUtils;
import com.fenrevel.market.util.ViewInflater;
import com.fenrevel.market.util.manager.ShareManager;
import com.fenrevel.market.util.manager.archive.ArchiveStateManager;
import com.fenrevel.market.util.manager.archive.CommentManager;
import com.fenrevel.market.util.manager.download.ButtonStateHelper;
import com.fenrevel.market.util.navigation.DetailNavigator;
import com.fenrevel.market.util.navigation.FavoriteToggler;
import com.fenrevel.market.widget.archive.ArchiveBtnView;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.fenrevel.market.widget.recycler.RecyclerAdapter;

public class ArchiveDetailFragment extends BaseListFragment<ArchivePresenter, CommentBean> implements ArchiveDetailView {

    @BindView(R.id.f_)
    protected ArchiveBtnView mBtnView;
    @BindView(R.id.fa)
    protected ImageView mCommentBtn;

    /**
     * Overlay used to write a comment; it is created once in initView and only shown or hidden
     * afterwards, never replaced.
     */
    protected ArchiveCommentFragment commentFragment;
    protected View mHeaderView;
    protected TextView nameView;
    protected TextView descView;
    protected TextView infoView;

    /**
     * These two are set in bindAppInfo, so onLoadSuccess needs loadData to have bound the header
     * first.
     */
    protected TextView commentCountView;
    protected TextView emptyView;

    @Override
    protected String getName() {
        return "ArchiveDetailFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.as;
    }

    @Override
    protected int getMenuId() {
        return R.menu.a;
    }

    @Override
    protected RecyclerAdapter<CommentBean> createAdapter() {
        return new CommentAdapter()
                .setShowHeader(false)
                .setOnItemClickListener(this);
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView, LayoutInflater inflater) {
        super.initRecyclerView(recyclerView, inflater);

        // The header must exist before bindAppInfo runs, because every header view is looked up
        // from it.
        mHeaderView = ViewInflater.inflate(mContext, R.layout.at);
        recyclerView.addHeaderView(mHeaderView);
        // Blank footer adding 100 dp after the last comment; at a density of 3 that is 300 px.
        View view = new View(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getInstance().dp2px(100.0F)
        ));
        recyclerView.addFooterView(view);
    }

    @Override
    protected void initView(LayoutInflater inflater, View baseView) {
        super.initView(inflater, baseView);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The archive is handed over and prepare is called before the fragment is added, so the
        // overlay has its data before its views exist.
        commentFragment = new ArchiveCommentFragment();
        commentFragment.setArchive(mPresenter.getArchive());
        commentFragment.prepare();
        // Added over the activity's whole content area and hidden in the same commit, so it stays
        // invisible until onCommentClick shows it.
        transaction.add(android.R.id.content, commentFragment);
        transaction.hide(commentFragment);
        transaction.commit();
    }

    @Override
    public void onLoadSuccess(ErrorBean<CommentListPage<CommentBean>> bean, boolean mayHasNext) {
        super.onLoadSuccess(bean, mayHasNext);
        // Writes the total in brackets, e.g. a total of 12 shows "(12)".
        commentCountView.setText(String.format("(%s)", bean.data.total));
        // The empty-state text is visible only when the server reports zero comments.
        if (bean.data.total == 0) emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onLoadError(String err) {
        super.onLoadError(err);
        // Hides the loading indicator after the base class has handled the error.
        setLoadingVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Header and button bar are filled from data the presenter already holds, not from the
        // comment page being loaded.
        bindAppInfo(mPresenter.getUpdateBean());
        GameInfo gameInfo = GameInfo.create(mPresenter.getArchive(), mPresenter.getGame());
        mBtnView.bind(gameInfo, true);
    }

    protected void bindAppInfo(ArchiveUpdateBean updatedBean) {
        // Registers this fragment for state changes of the app with this id.
        ArchiveStateManager.getInstance().register(mContext, updatedBean.app.id, this);
        TextView typeName = (TextView)mHeaderView.findViewById(R.id.fb);
        TextView appName = (TextView)mHeaderView.findViewById(R.id.fe);
        TextView appVersion = (TextView)mHeaderView.findViewById(R.id.ff);
        TextView download = (TextView)mHeaderView.findViewById(R.id.fg);
        TextView appDesc = (TextView)mHeaderView.findViewById(R.id.fd);
        TextView appInfoView = (TextView)mHeaderView.findViewById(R.id.fi);
        TextView countView = (TextView)mHeaderView.findViewById(R.id.fj);
        TextView emptyView = (TextView)mHeaderView.findViewById(R.id.fk);
        View nameInfo = mHeaderView.findViewById(R.id.fc);
        nameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailNavigator.openDetail(mContext, ((ArchivePresenter) mPresenter).getArchive());
            }
        });
        // The header can be clicked to open the archive's detail only by its owner.
        nameInfo.setClickable(mPresenter.isOwner());

        // An empty type name hides its label, but the text is still set below.
        if (TextUtils.isEmpty(updatedBean.app.typeName))
            typeName.setVisibility(View.GONE);
        typeName.setText(updatedBean.app.typeName);
        appName.setText(updatedBean.app.name);
        // Version line combines the app's size text and version name, in that order, into one
        // formatted string.
        appVersion.setText(getResources().getString(R.string.cz, updatedBean.app.getSizeText(), updatedBean.app.versionName));
        String appDescStr = updatedBean.app.desc;
        // Falls back to a fixed string when the app has no description.
        appDesc.setText(TextUtils.isEmpty(appDescStr) ? getString(R.string.cr) : appDescStr);

        nameView = appName;
        descView = appDesc;
        infoView = appInfoView;
        commentCountView = countView;
        // The local emptyView shadows the field, so this. is needed to store it.
        this.emptyView = emptyView;

        // The owner gets no comment or download button, but follows edits of name and description
        if (mPresenter.isOwner()) {
            // INVISIBLE rather than GONE keeps the space these views take up in the layout.
            mCommentBtn.setVisibility(View.INVISIBLE);
            mCommentBtn.setClickable(false);
            download.setVisibility(View.INVISIBLE);
            download.setClickable(false);
            CommentManager.getInstance().addListener(mContext, mPresenter.getArchiveId(), this);
        } else {
            ButtonStateHelper.getInstance().bind(download, updatedBean.app);
        }
    }

    @OnClick(R.id.fa)
    void onCommentClick(View view) {
        // Shows the overlay added in initView; hiding it again is left to the overlay itself.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.show(commentFragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.p7:
                String title = getString(R.string.bm);
                String shareContent = getString(R.string.bl);
                // The share link is built from the archive id turned into a string.
                String url = ConfigManager.getInstance().getShareUrl(String.valueOf(mPresenter.getArchiveId()));
                ShareManager.getInstance().share(mContext, title, shareContent, url);
                break;
            case R.id.p8:
                FavoriteToggler.toggle(mContext, String.valueOf(mPresenter.getArchiveId()), false);
                break;
            default:
                break;
        }
        // Both menu actions fall through to the base handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position, CommentBean item) {
        super.onItemClick(view, position, item);
        // A tapped comment opens that comment's own page.
        FavoriteToggler.openComment(getContext(), item, false, false);
    }

    @Override
    public void onCommentsRefresh(ArchiveBean archiveBean) {
        // Reloads the list when the comments change, which also refreshes the count and empty
        // state in onLoadSuccess.
        mPresenter.reload();
    }

    @Override
    public void showInfo(ArchiveBean archiveBean) {
        // Called with an edited archive so the header shows the new name and description without a
        // reload.
        nameView.setText(archiveBean.name);
        descView.setText(archiveBean.desc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener that bindAppInfo adds for owners, keyed by the same archive id.
        CommentManager.getInstance().removeListener(mPresenter.getArchiveId(), this);
    }
}
