/*
 * Lists games with pending updates in a single row type and one layout. Each bind fills the icon,
 * name, version and size, formatted date and update log from the bean's game and its versionInfo,
 * and hands the game to the download button. The log starts collapsed to one line when the bean's
 * mSingle flag is set. Tapping the log or the "all" view expands it and clears the flag on the
 * bean, so later binds of that item stay expanded.
 */
package com.fenrevel.market.list.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameUpdateAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {

    @Override
    public BaseViewHolder<GameInfoAndTagBean> createItemHolder(View root, int viewType) {
        return new GameUpdateViewHolder(root, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_update_item;
    }

    public class GameUpdateViewHolder extends BaseViewHolder {

        @FindView(R.id.fragment_game_update_item_name)
        protected TextView titleView;
        @FindView(R.id.fragment_game_update_item_icon)
        protected ImageView iconView;
        @FindView(R.id.fragment_game_update_item_desc)
        protected TextView descView;
        @FindView(R.id.fragment_game_update_item_version)
        protected TextView versionView;
        @FindView(R.id.fragment_game_update_item_time)
        protected TextView timeView;

        @FindView(R.id.fragment_game_update_item_all)
        protected TextView allView;

        @FindView(R.id.fragment_game_update_item_btn)
        protected GameDownloadHorizontalIBtn downloadButton;


        @Override
        public void bindData(Object o, int position) {
            bindItem((GameInfoAndTagBean) o, position);
        }

        public GameUpdateViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(final GameInfoAndTagBean bean, int position) {
            super.bindData(bean, position);

            new ImageLoader.RequestBuilder().setContext(getContext())
                    .setModel(bean.game.versionInfo.icon)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();

            titleView.setText(bean.game.name);
            versionView.setText(bean.game.versionInfo.getVersionName() +
                    " | " + FileUtils.formatSize(bean.game.versionInfo.fileSize));

            timeView.setText(DateFormatter.getInstance().formatDate(bean.game.versionInfo.createTime));


            downloadButton.setGameInfo(bean.game, true, bean.isSpeed());

            // setSingleLine is set on every bind, including to false, because a recycled holder
            // may still carry the collapsed or expanded state of its previous item.
            descView.setSingleLine(bean.mSingle);
            descView.setText(bean.game.versionInfo.updateLog);

            // The "all" view is shown exactly when the log is collapsed, so it never appears on an
            // expanded row.
            allView.setVisibility(bean.mSingle ? View.VISIBLE : View.GONE);

            // One listener serves both views and is replaced on each bind, so it always captures
            // the bean currently shown.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    descView.setSingleLine(false);
                    allView.setVisibility(View.GONE);

                    // Writing the flag back to the bean keeps the row expanded after it scrolls
                    // away and is rebound; without it the next bind would collapse it again.
                    bean.mSingle = false;
                }
            };
            allView.setOnClickListener(onClickListener);
            descView.setOnClickListener(onClickListener);
        }
    }
}
