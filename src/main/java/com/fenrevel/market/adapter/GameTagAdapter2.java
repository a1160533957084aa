/*
 * Shows game tags, each as a GameHomeTagItemView that is the root of the item layout, with the
 * tag's name and icon. Tapping a tag sends code 301 through BaseActivity.sendToFragment and then
 * runs the base item-click handling.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.GameHomeTagItemView;

public class GameTagAdapter2 extends BaseRecyclerAdapter<GameTagInfo> {

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_home_tag_item;
    }

    @Override
    public BaseViewHolder<GameTagInfo> createItemHolder(View view, int viewType) {
        return new GameTagHolder(view, GameTagAdapter2.this);
    }

    public class GameTagHolder extends BaseViewHolder {
        private GameHomeTagItemView tagView;

        public GameTagHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
            // The item view itself is cast, so the layout's root must be a GameHomeTagItemView or
            // construction throws ClassCastException.
            tagView = (GameHomeTagItemView) view;
        }

        public void bindTag(GameTagInfo info, int position) {
            super.bindData(info, position);
            tagView.setText(info.name);
            tagView.loadIcon(info.icon);
            // Only a tag whose code equals "xinyou", ignoring case, gets initDelegate. A null code
            // simply fails the match.
            if ("xinyou".equalsIgnoreCase(info.code)) {
                tagView.initDelegate();
            }
            // Passes the data field, which the base binding just set to this item.
            bindClickListener(data);
        }

        @Override
        protected void onItemClicked(View view) {
            BaseActivity.sendToFragment(getContext(), 301);
            super.onItemClicked(view);
        }

        @Override
        public void bindData(Object o, int position) {
            bindTag((GameTagInfo) o, position);
        }
    }
}
