/*
 * Supplies rows of game entries, each with an icon, a name, tags and a download button, all from
 * one shared layout. The setters only record display options and return the adapter so calls can
 * be chained. The options take effect when createItemHolder copies them into each new holder, so
 * they must be set before the list creates its holders. Changing them later leaves holders that
 * already exist unchanged.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.callback.game.GameListCallback;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class DownloadHorizontalAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {
    private boolean showDesc = true;
    private boolean showRank = false;
    private boolean showDel = false;
    /**
     * Added to each row's position to get its rank. A list that continues at entry 10 passes 10,
     * and its first row then reads "11.".
     */
    private int mOffset = 0;
    /**
     * Background drawable resource for every row. The holder applies only values above 0, so the
     * default 0 leaves the layout's own background.
     */
    private int bgRes = 0;
    private GameListCallback clickListener = null;
    private Fragment fragment = null;

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.layout_download_horizontal_item;
    }

    public DownloadHorizontalAdapter setShowDesc(boolean _show) {
        showDesc = _show;
        return this;
    }

    public DownloadHorizontalAdapter setShowRank(boolean _show) {
        showRank = _show;
        return this;
    }

    public DownloadHorizontalAdapter setOffset(int _offset) {
        mOffset = _offset;
        return this;
    }

    public DownloadHorizontalAdapter setShowDel(boolean _del) {
        showDel = _del;
        return this;
    }

    public DownloadHorizontalAdapter setClickListener(GameListCallback listener) {
        clickListener = listener;
        return this;
    }

    public DownloadHorizontalAdapter setBgRes(int res){
        bgRes = res;
        return this;
    }

    public DownloadHorizontalAdapter setFragment(Fragment _fragment) {
        fragment = _fragment;
        return this;
    }

    @Override
    public BaseViewHolder<GameInfoAndTagBean> createItemHolder(View view, int viewType) {
        // Copies each stored option and the adapter's three label strings into the new holder. The
        // holder later uses those labels for the download button's statistics and for the row's
        // click event.
        return new DownloadHorizontalHolder(view, DownloadHorizontalAdapter.this)
                .setShowDesc(showDesc)
                .setShowRank(showRank)
                .setOffset(mOffset)
                .setShowDel(showDel)
                .setFragment(fragment)
                .setBgRes(bgRes)
                .setClickListener(clickListener)
                .setLabels(primaryText, secondaryText, tertiaryText);
    }
}
