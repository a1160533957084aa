/*
 * Binds a game entry to a compact vertical tile with an icon, a name and a download button.
 * Tapping the tile first sends code 100 through BaseActivity.sendToFragment and then opens the
 * game's detail page by its id.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class DownloadVerticalHolder extends BaseViewHolder {
    @FindView(R.id.layout_download_vertical_item_icon)
    protected GameIconView gameIcon;

    @FindView(R.id.layout_download_vertical_item_name)
    protected TextView nameView;

    @FindView(R.id.layout_download_vertical_item_btn)
    protected GameDownloadHorizontalIBtn downBtn;

    public DownloadVerticalHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    /**
     * Needs info.game and its versionInfo to be non-null. Unlike the horizontal holder, it sets no
     * statistics labels on the button and passes false as the button's second argument.
     */
    public void bindData(final GameInfoAndTagBean info, int position) {
        super.bindData(info, position);
        new RequestBuilder()
                .setContext(getContext())
                .setModel(info.game.versionInfo.icon)
                .setImageView(gameIcon)
                .setDefaultStyle()
                .start3();
        gameIcon.setGameInfo(info);

        nameView.setText(info.game.name);

        downBtn.setGameInfo(info.game, false, info.isSpeed());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.sendToFragment(getContext(), 100);
                GameNavigator.openGameDetailDefault(getContext(), String.valueOf(info.game.id));
            }
        });
    }

    @Override
    public void bindData(Object o, int position) {
        // Casts the untyped item. Any item other than a GameInfoAndTagBean throws
        // ClassCastException.
        bindData((GameInfoAndTagBean) o, position);
    }
}
