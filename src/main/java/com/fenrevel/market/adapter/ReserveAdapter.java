/*
 * Lists reservable games in rows inflated from one layout. Each holder shows the game's
 * reservation time, icon and name, configures a horizontal download button, and opens the game's
 * detail page when the row is tapped. All view types share the same layout and holder.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class ReserveAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {
    @Override
    public BaseViewHolder<GameInfoAndTagBean> createItemHolder(View itemView, int viewType) {
        return new ReserveViewHolder(itemView, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_home_reserve_item;
    }

    public class ReserveViewHolder extends BaseViewHolder<GameInfoAndTagBean> {
        @FindView(R.id.fragment_game_home_reserve_item_icon)
        ImageView iconView;

        @FindView(R.id.fragment_game_home_reserve_item_time)
        TextView timeView;

        @FindView(R.id.fragment_game_home_reserve_item_name)
        TextView nameView;

        @FindView(R.id.fragment_game_home_reserve_item_btn)
        GameDownloadHorizontalIBtn downloadBtn;

        public ReserveViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(final GameInfoAndTagBean item, int position) {
            super.bindData(item, position);
            // Both the time and the icon below come from the game's version info, so item.game and
            // its versionInfo must both be non-null for a row to bind.
            timeView.setText(DateFormatter.formatOpenTestDate(item.game.versionInfo.bespeakTime));
            new RequestBuilder()
                    .setContext(getContext())
                    .setModel(item.game.versionInfo.icon)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();
            nameView.setText(item.game.name);
            // The second flag is false while the third follows the item's isSpeed. The button
            // reports under the home_game page with the reserve event.
            downloadBtn.setGameInfo(item.game, false, item.isSpeed());
            downloadBtn.setStatInfo("home_game", HomeGameEvents.gameReserve);
            // The listener is replaced on every bind. It captures the final item and passes the
            // game id as a string to the default detail page.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameNavigator.openGameDetailDefault(getContext(), String.valueOf(item.game.id));
                }
            });
        }
    }
}
