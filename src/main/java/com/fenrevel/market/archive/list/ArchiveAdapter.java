/*
 * A RecyclerView adapter for ArchiveListItem rows, in which each item's own view type picks both
 * its layout and its holder class. getItemViewType reads the type from the item. getItemLayoutId
 * maps that type to a layout, and createItemHolder maps the same type to a holder, so the two
 * switches must stay in step. Types 0, 1, 3, 4 and 5 have their own entries, and every other
 * value, 2 included, falls to the content layout and ContentHolder. Header holders nest: a hidden
 * header builds a shown-header holder, which builds a content card holder over the same item view.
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
import com.fenrevel.market.n.c.praise.ArchivePraiseHelper;
import com.fenrevel.market.widget.archive.ArchiveBtnView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class ArchiveAdapter extends BaseRecyclerAdapter<ArchiveListItem> {

    @Override
    public BaseViewHolder<ArchiveListItem> createItemHolder(View itemView, int itemType) {
        // Keep these cases in step with getItemLayoutId, because the holder created for a type
        // reads view ids from the layout that method returns for that same type.
        switch (itemType) {
            // header hidden
            case 0:
                return new HeaderHideHolder(itemView, this);

            // header shown
            case 1:
                return new HeaderShowHolder(itemView, this);

            // bottom count
            case 3:
                return new ArchiveBottomCountHolder(itemView, this);

            // game info
            case 4:
                return new ArchiveGameInfoHolder(itemView, this);

            // title
            case 5:
                return new TitleHolder(itemView, this);

            default:
                return new ContentHolder(itemView, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is stored per item, so one list can mix headers, titles, game info and cards.
        ArchiveListItem item = dataList.get(position);
        return item.getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int itemType) {
        switch (itemType) {
            case 0:
                return R.layout.fragment_archive_item_header_hide;

            case 1:
                return R.layout.fragment_archive_item_header_show;

            case 3:
                return R.layout.fragment_archive_item_bottom;

            case 4:
                return R.layout.layout_download_horizontal_item;

            case 5:
                return R.layout.fragment_archive_item_title;

            default:
                return R.layout.fragment_archive_item_content;
        }
    }

    public class HeaderHideHolder extends ArchiveCoverCountHolder {

        public HeaderHideHolder(View itemView, final RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            // Stores a shown-header holder, built over the same itemView, in the inherited
            // detailHolder; that holder builds a ContentHolder, so one item view carries three
            // holders.
            detailHolder = new HeaderShowHolder(itemView, adapter);
        }

    }

    public class ContentHolder extends ArchiveCardHolder {

        @FindView(R.id.fragment_archive_item_content_praise)
        protected TextView praiseView;
        @FindView(R.id.fragment_archive_item_content_comment)
        protected TextView commentView;

        public ContentHolder(View itemView, final RecyclerView.Adapter adapter) {
            super(itemView, adapter);

            // Fills the inherited card view fields from the content layout's ids;
            // MineContentHolder does the same with its own layout's ids.
            iconView = (ImageView) findViewById(R.id.fragment_archive_item_content_icon);
            nameView = (TextView) findViewById(R.id.fragment_archive_item_content_name);
            descView = (TextView) findViewById(R.id.fragment_archive_item_content_desc);
            btnView = (ArchiveBtnView) findViewById(R.id.fragment_archive_item_content_btn);
            mContentView = findViewById(R.id.fragment_archive_item_content);
        }

        @Override
        public void bindData(Object o, int position) {
            // Casts the untyped data to ArchiveListItem, so any other object passed here throws
            // ClassCastException.
            bindItem((ArchiveListItem) o, position);
        }

        @Override
        public void bindItem(final ArchiveListItem archiveBean, final int position) {
            // The base card binding runs first; then praise is bound through the
            // ArchivePraiseHelper singleton and the comment count is shown as decimal text, e.g.
            // 12 becomes "12". archiveBean.archiveBean must be non-null.
            super.bindItem(archiveBean, position);

            ArchivePraiseHelper.getInstance().bindPraise(praiseView, archiveBean.archiveBean);
            commentView.setText(String.valueOf(archiveBean.archiveBean.commentCount));
        }

    }

    public class HeaderShowHolder extends ArchiveDetailHolder {

        public HeaderShowHolder(View itemView, final RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            // The card part of this expanded header is a ContentHolder over the same itemView,
            // stored in the inherited cardHolder.
            cardHolder = new ContentHolder(itemView, adapter);
        }

    }

    public class TitleHolder extends BaseViewHolder<ArchiveListItem> {

        @FindView(R.id.fragment_archive_item_title_line)
        protected View titleLine;
        @FindView(R.id.fragment_archive_item_title_tv)
        protected TextView titleText;
        @FindView(R.id.fragment_archive_item_title_more)
        protected View moreView;

        public TitleHolder(View itemView, final RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(ArchiveListItem o, int position) {
            bindItem(o, position);
        }

        public void bindItem(final ArchiveListItem archiveBean, final int position) {
            super.bindData(archiveBean, position);

            titleText.setText(archiveBean.archiveBean.name);
            // Hides the divider only for the first row, e.g. position 0 shows no line while
            // position 3 shows one.
            titleLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // A new listener is set on every bind and replaces the previous one on the recycled
            // view; it calls onMoreClick so that subclasses can change the action.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick();
                }
            });
            moreView.setClickable(archiveBean.showMore);
            // INVISIBLE rather than GONE keeps the more view's space, so the title row's layout
            // does not shift between items with and without it.
            moreView.setVisibility(archiveBean.showMore ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Does nothing here; MineTitleHolder overrides it to open the archive list.
         */
        protected void onMoreClick() {

        }

    }

}
