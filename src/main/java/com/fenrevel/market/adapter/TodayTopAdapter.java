/*
 * Fills rows of a horizontal "today top" list with a game's icon, name and a download button.
 * Tapping a row records a click event and then opens that game's detail page. Icon loading, the
 * download button and the click listener are all set up again on each bind.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeRecommendEvents;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class TodayTopAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {

    /**
     * The view fields are package-private so that TodayTopInjector can assign them without
     * reflection.
     */
    public class TodayTopHolder extends BaseViewHolder {

        @FindView(R.id.fragment_home_item_today_top_item_icon)
        GameIconView iconView;

        @FindView(R.id.fragment_home_item_today_top_item_btn)
        GameDownloadHorizontalIBtn downloadBtn;

        @FindView(R.id.fragment_home_item_today_top_item_name)
        TextView nameView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((GameInfoAndTagBean) o, position);
        }

        public TodayTopHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(GameInfoAndTagBean data, int position) {
            // Stores the bean in the base holder before the views are filled.
            super.bindData(data, position);

            // Loads the version icon into the icon view with 10-pixel rounded corners, using the
            // holder's context.
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(data.game.versionInfo.icon)
                    .setImageView(iconView)
                    .setRoundedCorners(10F)
                    .start3();
            iconView.setGameInfo(data);
            nameView.setText(data.game.name);
            // The download button receives the game, a fixed true flag and the bean's speed flag.
            downloadBtn.setGameInfo(data.game, true, data.isSpeed());
            // Tags downloads started from this button with the home-recommend event group and the
            // today-download event.
            downloadBtn.setStatInfo("home_recommend", HomeRecommendEvents.recommendTodayDownload);
            // The event is recorded before navigation, and the game id is turned into a string for
            // the detail page.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadPresenter.onEvent(v.getContext(), "home_recommend", HomeRecommendEvents.recommendTodayClick);
                    GameNavigator.openGameDetailDefault(getContext(), String.valueOf(data.game.id));
                }
            });

        }
    }

    @Override
    public BaseViewHolder<GameInfoAndTagBean> createItemHolder(View itemView, int viewType) {
        return new TodayTopHolder(itemView, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_home_item_today_top_item;
    }
}
