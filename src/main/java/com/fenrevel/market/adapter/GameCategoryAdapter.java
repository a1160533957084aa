/*
 * Shows category entries in rows inflated from one layout. Each holder loads the entry's icon
 * through the image request builder, sets two text lines, and then registers the base click
 * handling with the bound item. All view types share the same layout and holder.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.category.GameCategoryCategoryBean;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameCategoryAdapter extends BaseRecyclerAdapter<GameCategoryCategoryBean> {
    @Override
    public BaseViewHolder<GameCategoryCategoryBean> createItemHolder(View itemView, int
            viewType) {
        return new CategoryViewHolder(itemView, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_category_category_item;
    }

    /**
     * Holder whose three view fields are annotated with the ids of the row's icon, name and
     * description views.
     */
    public class CategoryViewHolder extends BaseViewHolder<GameCategoryCategoryBean> {
        @FindView(R.id.fragment_game_category_category_item_icon)
        ImageView iconView;

        @FindView(R.id.fragment_game_category_category_item_name)
        TextView nameView;

        @FindView(R.id.fragment_game_category_category_item_desc)
        TextView descView;

        public CategoryViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The image request is rebuilt on every bind, so a recycled row's icon view is pointed at
         * the new item's icon. The name view shows tagName and the description view shows
         * gameName.
         */
        @Override
        public void bindData(GameCategoryCategoryBean item, int position) {
            super.bindData(item, position);
            new RequestBuilder()
                    .setContext(getContext())
                    .setModel(item.icon)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();
            nameView.setText(item.tagName);
            descView.setText(item.gameName);

            bindClickListener(item);
        }
    }
}
