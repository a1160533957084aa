/*
 * Shows mixed search results in which each item's own view type picks its layout and its holder: a
 * tag row with a game count, a "more" row, or a game row reused from the horizontal download row.
 * getItemLayoutId and createItemHolder must map each type to a matching layout and holder, which
 * is why their switches list the same cases. Tag rows open the tag's detail page. The "more" row
 * calls the listener registered through setMoreListener.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.search.GameSearchTagBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameSearchTagAdapter extends BaseRecyclerAdapter<BaseBean> {
    /**
     * TYPE_DEFAULT and any unlisted value fall to the default branches and become download rows.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TAG = 1;
    public static final int TYPE_MORE = 2;

    private OnMoreClickListener moreListener = null;

    @Override
    public int getItemViewType(int position) {
        // The type comes from each bean, so every item must report one of these constants to get a
        // fitting layout and holder.
        return dataList.get(position).getViewType();
    }

    public GameSearchTagAdapter setMoreListener(OnMoreClickListener _listener) {
        moreListener = _listener;
        return this;
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        switch (viewType) {
            case TYPE_MORE:
                return R.layout.fragment_game_search_tag_item_more;
            case TYPE_TAG:
                return R.layout.fragment_game_search_tag_item;
            default:
                return R.layout.layout_download_horizontal_item;
        }
    }

    @Override
    public BaseViewHolder createItemHolder(View view, int viewType) {
        switch (viewType) {
            case TYPE_MORE:
                return new MoreViewHolder(view, GameSearchTagAdapter.this);
            case TYPE_TAG:
                return new SearchTagHolder(view, GameSearchTagAdapter.this);
            default:
                return new DownloadHorizontalHolder(view, GameSearchTagAdapter.this)
                        .setShowDesc(true);
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    protected class MoreViewHolder extends BaseViewHolder {

        public MoreViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }

        /**
         * Binds no content; this row only reacts to clicks.
         */
        public void bindMore(BaseBean info, int position) {
            super.bindData(info, position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still works.
                    // With no listener, the click does nothing.
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                }
            });
        }

        @Override
        public void bindData(Object o, int position) {
            bindMore((BaseBean) o, position);
        }
    }

    public class SearchTagHolder extends BaseViewHolder {
        @FindView(R.id.fragment_game_search_tag_item_name)
        TextView nameView;
        @FindView(R.id.fragment_game_search_tag_item_num)
        TextView numView;

        public SearchTagHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }

        public void bindTag(final GameSearchTagBean bean, int position) {
            super.bindData(bean, position);
            nameView.setText(bean.name);

            // Builds the count text from the format resource with appCount as its argument,
            // coloured with the color_blue resource.
            CharSequence numStr = new StyledTextSpan.Builder()
                    .setText(getResources().getString(R.string.text_game_search_tag_format))
                    .setFormatArg(String.valueOf(bean.appCount))
                    .setColor(getResources().getColor(R.color.color_blue))
                    .build();

            numView.setText(numStr);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id and the name are copied into the new GameTagInfo, so the detail
                    // page receives no other tag fields.
                    GameTagInfo info = new GameTagInfo();
                    info.id = bean.id;
                    info.name = bean.name;
                    GameNavigator.openGameTagDetail(getContext(), info, false);
                }
            });
        }

        @Override
        public void bindData(Object o, int position) {
            bindTag((GameSearchTagBean) o, position);
        }
    }
}
