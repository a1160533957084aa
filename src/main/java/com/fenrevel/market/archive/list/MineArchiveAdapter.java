/*
 * A variant of ArchiveAdapter for the user's own archives that keeps the type-driven scheme but
 * uses its own layouts and holders, adds a delete action on each card, and adds two notice rows.
 * Types 6 and 7 share one notice layout whose root serves directly as a TextView: type 6 shows an
 * empty-cloud message, and type 7 shows a login prompt that opens login when tapped. Deleting
 * first asks for confirmation in a NoticeDialog handed to DialogManager and calls ArchiveManager
 * only from its sure listener. Types 3 and 4 reuse the parent's holders and layouts, and unknown
 * types fall to MineContentHolder.
 */
package com.fenrevel.market.archive.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.item.ArchiveBottomCountHolder;
import com.fenrevel.market.archive.item.ArchiveCardHolder;
import com.fenrevel.market.archive.item.ArchiveCoverCountHolder;
import com.fenrevel.market.archive.item.ArchiveDetailHolder;
import com.fenrevel.market.archive.item.ArchiveGameInfoHolder;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.archive.ArchiveManager;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.nav.ArchiveNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.widget.archive.ArchiveBtnView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class MineArchiveAdapter extends ArchiveAdapter {

    @Override
    public BaseViewHolder<ArchiveListItem> createItemHolder(View itemView, int itemType) {
        // As in the parent, the holder for each type must agree with the layout that
        // getItemLayoutId returns for that type.
        switch (itemType) {
            // header hidden
            case 0:
                return new MineHeaderHideHolder(itemView, this);

            // header shown
            case 1:
                return new MineHeaderShowHolder(itemView, this);

            // bottom count
            case 3:
                return new ArchiveBottomCountHolder(itemView, this);

            // game info
            case 4:
                return new ArchiveGameInfoHolder(itemView, this);

            // title
            case 5:
                return new MineTitleHolder(itemView, this);

            // cloud notice
            case 6:
                return new CloudNoticeHolder(itemView, this);

            // cloud login notice
            case 7:
                // CloudLoginNoticeHolder extends CloudNoticeHolder, so type 7 also requires the
                // notice layout's root to be a TextView.
                return new CloudLoginNoticeHolder(itemView, this);

            default:
                return new MineContentHolder(itemView, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same as the parent's: the type stored on the item decides both the layout and the
        // holder.
        ArchiveListItem item = dataList.get(position);
        return item.getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int itemType) {
        switch (itemType) {
            case 0:
                return R.layout.fragment_archive_mine_item_header_hide;

            case 1:
                return R.layout.fragment_archive_mine_item_header_show;

            case 3:
                return R.layout.fragment_archive_item_bottom;

            case 4:
                return R.layout.layout_download_horizontal_item;

            case 5:
                return R.layout.fragment_archive_item_title;

            // Types 6 and 7 inflate the same layout; only their holders differ in text and click
            // behaviour.
            case 6:
                return R.layout.fragment_archive_item_title_notice;

            case 7:
                return R.layout.fragment_archive_item_title_notice;

            default:
                return R.layout.fragment_archive_mine_item_content;
        }
    }

    public class MineContentHolder extends ArchiveCardHolder {

        public MineContentHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);

            // Turns on the inherited enableDetail flag, which the parent adapter's ContentHolder
            // does not set.
            enableDetail = true;

            iconView = (ImageView) findViewById(R.id.fragment_archive_mine_item_content_icon);
            nameView = (TextView) findViewById(R.id.fragment_archive_mine_item_content_name);
            descView = (TextView) findViewById(R.id.fragment_archive_mine_item_content_desc);
            btnView = (ArchiveBtnView) findViewById(R.id.fragment_archive_mine_item_content_btn);
            mContentView = findViewById(R.id.fragment_archive_mine_item_content);
        }


        @ViewClick(R.id.fragment_archive_mine_item_content_del)
        void onDeleteClick() {
            // 删除云端缓存数据
            final ArchiveListItem item = (ArchiveListItem) data;
            // The title formats the archive name into the notice string in blue; deletion happens
            // only from the sure listener.
            NoticeDialog deleteCacheDialog = new NoticeDialog(getContext())
                    .setNoticeTitle(new StyledTextSpan.Builder()
                            .setTextRes(R.string.dlg_archive_del_cloud_cache_notice)
                            .setFormatArg(item.archiveBean.name)
                            .setColorRes(R.color.color_blue)
                            .build())
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, BaseDialog dialog) {
                            // item is taken when the delete button is clicked, so it is the archive
                            // named in the dialog.
                            ArchiveManager.getInstance().deleteArchive(getContext(), item);
                        }
                    });
            // The dialog is passed to DialogManager rather than shown directly, so DialogManager
            // decides when it appears.
            DialogManager.getInstance().addDialogWithOwner(deleteCacheDialog);
        }

    }

    public class MineHeaderHideHolder extends ArchiveCoverCountHolder {

        @FindView(R.id.fragment_archive_item_cover_count)
        protected TextView coverCountText;

        public MineHeaderHideHolder(View itemView, final RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            // Nests a MineHeaderShowHolder, which in turn nests a MineContentHolder, all over the
            // same itemView.
            detailHolder = new MineHeaderShowHolder(itemView, adapter);
        }

    }

    public class MineHeaderShowHolder extends ArchiveDetailHolder {

        public MineHeaderShowHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            cardHolder = new MineContentHolder(itemView, adapter);
        }

    }

    public class MineTitleHolder extends ArchiveAdapter.TitleHolder {

        public MineTitleHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void onMoreClick() {
            // Replaces the parent's empty action; the parent's bindItem makes this reachable only
            // when showMore is true.
            ArchiveNavigator.openArchiveList(getContext());
        }
    }

    public class CloudNoticeHolder extends BaseViewHolder<ArchiveListItem> {

        TextView cloudNoticeText;

        public CloudNoticeHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            // The notice layout's root view must be a TextView, otherwise this cast throws
            // ClassCastException.
            cloudNoticeText = (TextView) itemView;
        }

        @Override
        public void bindData(ArchiveListItem o, int position) {
            bindItem(o, position);
        }

        public void bindItem(final ArchiveListItem item, int position) {
            super.bindData(item, position);
            cloudNoticeText.setText(R.string.text_archive_cloud_none);
        }

    }

    public class CloudLoginNoticeHolder extends CloudNoticeHolder {

        public CloudLoginNoticeHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(ArchiveListItem o, int position) {
            bindItem(o, position);
        }

        @Override
        public void bindItem(final ArchiveListItem item, int position) {
            // The parent sets the empty-cloud text first, and this line then overrides it with the
            // login prompt; the click listener is reset on every bind.
            super.bindItem(item, position);

            cloudNoticeText.setText(R.string.text_archive_cloud_un_login);
            cloudNoticeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's context is unwrapped to an activity before the login screen is
                    // opened.
                    UserNavigator.openLogin(ViewUtils.unwrapActivity(getContext()));
                }
            });
        }

    }

}
