/*
 * Shows game tags as plain text rows, and tapping a tag opens that tag through the game navigator.
 * The row layout's root view itself serves as the name label.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

/**
* <p>描述：游戏标签适配器</p>
*/
public class GameTagAdapter extends BaseRecyclerAdapter<GameTagInfo> {

    /**
     * Raw BaseViewHolder whose bindData casts each item to GameTagInfo.
     */
    public class GameTagHolder extends BaseViewHolder {

        private TextView nameView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((GameTagInfo) o, position);
        }

        public GameTagHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            // Casts the whole item view, so the root of the row layout must be a TextView or
            // holder creation throws ClassCastException.
            nameView = (TextView) itemView;
        }

        public void bindItem(GameTagInfo data, int position) {
            super.bindData(data, position);
            nameView.setText(data.name);
            // A new listener is set on every bind and captures the current tag, so a recycled row
            // never opens the tag it showed before.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameNavigator.openGameTag(getContext(), data);
                }
            });
        }
    }

    @Override
    public BaseViewHolder<GameTagInfo> createItemHolder(View itemView, int viewType) {
        return new GameTagHolder(itemView,this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_tag_list_item;
    }
}
