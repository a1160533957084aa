/*
 * Shows one archive's detail page: a header with the archive's adaptation, name, model and
 * version, description and praise count, above a paged list of its comments and a blank footer.
 * The lifecycle order matters. initViews adds a hidden reply fragment to the activity content.
 * loadData then fills the header and the archive action button from the presenter, and the list
 * base class merges comment pages as they arrive. The fragment registers itself with like and
 * favourite notifiers; onArchiveRefresh reloads the comments and onArchive rewrites the header
 * title and description.
 */
package com.fenrevel.market.archive.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.CommentAdapter;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.comment.ArchiveCommentPresenter;
import com.fenrevel.market.contract.archive.ArchiveDetailView;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.n.c.archive.ArchiveFavoriteNotifier;
import com.fenrevel.market.n.c.archive.ArchiveLikeNotifier;
import com.fenrevel.market.n.c.praise.ArchivePraiseHelper;
import com.fenrevel.market.nav.ArchiveNavigator;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.widget.archive.ArchiveBtnView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 展示类：资料详情
 */
public class ArchiveDetailFragment extends ListFragment<ArchiveCommentPresenter, CommentItemBean>
        implements ArchiveDetailView {
    /**
     * bindHeader fills these header views. In the base lifecycle loadData runs before lazyLoad
     * starts the list request, so they are set by the time onDataLoaded reads them.
     */
    protected View mHeaderView;
    protected TextView titleView;
    protected TextView descView;

    protected TextView commentLabel;
    protected TextView commentCountView;
    protected TextView noCommentView;

    @FindView(R.id.fragment_archive_detail_comment)
    protected ImageView commentButton;
    @FindView(R.id.fragment_archive_detail_btn)
    protected ArchiveBtnView archiveButton;
    /**
     * Added hidden in initViews and shown by onEditClick. It is placed in the activity's root
     * content container rather than inside this fragment's layout.
     */
    protected ArchiveCommentFragment commentFragment;

    @Override
    protected BaseRecyclerAdapter<CommentItemBean> createAdapter() {
        // Uses full comment rows, not compact ones; item taps come back to onItemClick in this
        // class.
        return new CommentAdapter()
                .setCompactMode(false)
                .setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The header is inflated once here and attached to the list, so bindHeader can look up its
        // children later.
        mHeaderView = ViewUtils.inflateView(activity, R.layout.fragment_archive_detail_header);
        recyclerView.addHeaderView(mHeaderView);

        // A blank full-width footer, 100 dp tall, leaves empty space after the last comment; -1 is
        // MATCH_PARENT.
        View footerView = new View(activity);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(-1,
                DensityHelper.getInstance().dpToPx(100.0F)));
        recyclerView.addFooterView(footerView);
    }


    @Override
    protected void initViews(View container) {
        super.initViews(container);
        // The reply fragment takes the archive from the presenter at this point. This works
        // because BaseFragment.onCreate has already loaded the arguments into the presenter before
        // the view is created.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        commentFragment = new ArchiveCommentFragment();
        commentFragment.setArchive(presenter.getArchiveBean());
        // No load happens yet: the child's loadIfReady also needs its content view, so the child
        // loads in its own onActivityCreated, once its view exists.
        commentFragment.markReady();
        ft.add(android.R.id.content, commentFragment);
        // The add and the hide go into the same transaction, so the reply UI is built and loaded
        // but stays invisible until onEditClick shows it.
        ft.hide(commentFragment);
        commitSafely(ft);
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<CommentItemBean>> responseBean, boolean needRefresh) {
        // The base class merges the page first. The header then shows the server total, e.g. a
        // totalCount of 12 gives "(12)", and the no-comment label is visible only when that total
        // is 0.
        super.onDataLoaded(responseBean, needRefresh);
        commentCountView.setText(String.format("(%s)", responseBean.data.totalCount));
        if (responseBean.data.totalCount == 0) {
            noCommentView.setVisibility(View.VISIBLE);
        } else {
            noCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showEmpty(String message) {
        super.showEmpty(message);
        setContentVisible(View.GONE);
    }

    @Override
    protected void loadData() {
        // super.loadData runs presenter.init first. The header and the archive button are then
        // bound from the presenter's archive item, archive bean and game info.
        super.loadData();
        bindHeader(presenter.getArchiveItem());

        ArchiveTask task = ArchiveTask.fromArchive(presenter.getArchiveBean(), presenter.getGameInfo());
        archiveButton.bind(task, true);
    }

    /**
     * Removing this fragment before adding it keeps repeated calls (one per loadData) from
     * registering the same listener twice for the archive id.
     */
    protected void bindHeader(ArchiveListItem archiveBean) {
        if (archiveBean != null && archiveBean.archiveBean != null) {
            ArchiveLikeNotifier.getInstance().removeListener(archiveBean.archiveBean.id, this);
        }
        ArchiveLikeNotifier.getInstance().addListener(activity, archiveBean.archiveBean.id, this);

        TextView adapterView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_adapter);
        titleView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_title);
        TextView modelView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_desc);
        TextView praiseCountView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_praise);
        descView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_info);
        commentLabel = mHeaderView.findViewById(R.id.fragment_archive_detail_header_comment);
        commentCountView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_comment_count);
        noCommentView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_comment_none);

        // The edit entry opens the archive editor. setClickable must come after
        // setOnClickListener, because setting a listener marks the view clickable; swapping the
        // two would leave the entry always clickable.
        View mEditView = mHeaderView.findViewById(R.id.fragment_archive_detail_header_edit_view);
        mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveNavigator.openArchiveEdit(activity, presenter.getArchiveBean());
            }
        });
        mEditView.setClickable(presenter.isFlagEnabled());

        // An empty adaptation hides its label; the text is still assigned below.
        if (TextUtils.isEmpty(archiveBean.archiveBean.adaptation)) {
            adapterView.setVisibility(View.GONE);
        }
        adapterView.setText(archiveBean.archiveBean.adaptation);
        titleView.setText(archiveBean.archiveBean.name);
        // The model line is a formatted string resource that takes the model name and then the
        // version name.
        modelView.setText(getResources()
                .getString(R.string.text_archive_item_desc_model,
                        archiveBean.archiveBean.getModelName(),
                        archiveBean.archiveBean.versionName));
        String text = archiveBean.archiveBean.remark;
        // An empty remark shows a placeholder text instead.
        descView.setText(TextUtils.isEmpty(text) ? getString(R.string.text_archive_dec_none) : text);

        // With the flag on, the comment button and the praise count are hidden and made
        // unclickable, and the fragment listens for favourite changes. INVISIBLE keeps their space
        // in the layout. With the flag off, the praise helper binds the count view to this
        // archive.
        if (presenter.isFlagEnabled()) {
            commentButton.setVisibility(View.INVISIBLE);
            commentButton.setClickable(false);
            praiseCountView.setVisibility(View.INVISIBLE);
            praiseCountView.setClickable(false);
            ArchiveFavoriteNotifier.getInstance().addListener(activity, presenter.getArchiveId(), this);
        } else {
            ArchivePraiseHelper.getInstance().bindPraise(praiseCountView, archiveBean.archiveBean);
        }
    }

    @ViewClick(R.id.fragment_archive_detail_comment)
    void onEditClick(View v) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.show(commentFragment);
        commitSafely(ft);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archive_detail;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_archive_detail;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_report:
                GameNavigator.openReport(activity, String.valueOf(presenter.getArchiveId()), false);
                break;
            case R.id.menu_share:
                String title = getString(R.string.dlg_share_title);
                String content = getString(R.string.dlg_share_content);
                String url = ConfigManager.getInstance()
                        .formatArchiveShareUrl(String.valueOf(presenter.getArchiveId()));
                DialogManager.getInstance()
                        .showSimpleDialog(
                                activity,
                                title,
                                content,
                                url);
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(View view, int position, CommentItemBean model) {
        // After the base hook, opens the comment's own page; both boolean flags are passed as
        // false.
        super.onItemClick(view, position, model);
        GameNavigator.openComment(getContext(), model, false, false);
    }

    @Override
    public void onArchiveRefresh(ArchiveBean bean) {
        presenter.reloadComments();
    }

    @Override
    public void onArchive(ArchiveBean archiveBean) {
        titleView.setText(archiveBean.name);
        descView.setText(archiveBean.remark);
    }

    @Override
    public void onDestroy() {
        // Unregisters the favourite listener that bindHeader registered, using the same archive
        // id.
        super.onDestroy();
        ArchiveFavoriteNotifier.getInstance()
                .removeListener(presenter.getArchiveId(), this);
    }

    @Override
    protected String getName() {
        return "ArchiveDetailFragment";
    }

}
