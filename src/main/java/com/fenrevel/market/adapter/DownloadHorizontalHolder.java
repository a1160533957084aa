/*
 * Binds one game entry to the horizontal download row: icon, name, optional description, version
 * tags or a time text, an optional rank number, an optional delete control and a download button.
 * Display options are set through chained setters before binding, normally by
 * DownloadHorizontalAdapter, and bindData reads them on every bind. Tapping the row records an
 * event with the holder's labels and opens the game's detail page. Tapping the delete control
 * passes the entry to the click listener.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.callback.game.GameListCallback;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.GameInfoLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.GameNameTextView;

import ken.android.view.FindView;

public class DownloadHorizontalHolder extends BaseViewHolder {
    @FindView(R.id.layout_download_horizontal_item_game_icon)
    protected GameIconView gameIcon;

    @FindView(R.id.layout_download_horizontal_item_game_name)
    protected GameNameTextView gameName;

    @FindView(R.id.layout_download_horizontal_item_desc)
    protected TextView descView;

    @FindView(R.id.layout_download_horizontal_item_tag)
    protected GameInfoLayout tagLayout;

    @FindView(R.id.layout_download_horizontal_item_rank)
    protected TextView rankView;

    @FindView(R.id.layout_download_horizontal_item_margin)
    protected View marginView;

    @FindView(R.id.layout_download_horizontal_item_del)
    protected View delView;

    @FindView(R.id.layout_download_horizontal_item_down_btn)
    protected GameDownloadHorizontalIBtn downBtn;

    private int mOffset = 0;
    private boolean showDesc = true;
    private boolean showRank = false;
    private boolean showDel = false;
    /**
     * DownloadHorizontalAdapter does not pass this option, so rows built by that adapter keep the
     * default true.
     */
    private boolean showName = true;
    private int bgRes = 0;
    private Fragment fragment = null;
    private GameListCallback clickListener = null;

    public DownloadHorizontalHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    public DownloadHorizontalHolder setShowDesc(boolean show) {
        showDesc = show;
        return this;
    }

    public DownloadHorizontalHolder setShowRank(boolean show) {
        showRank = show;
        return this;
    }

    public DownloadHorizontalHolder setShowName(boolean show) {
        showName = show;
        return this;
    }

    public DownloadHorizontalHolder setShowDel(boolean show) {
        showDel = show;
        return this;
    }

    public DownloadHorizontalHolder setOffset(int offset) {
        mOffset = offset;
        return this;
    }

    public DownloadHorizontalHolder setBgRes(int res){
        bgRes = res;
        return this;
    }

    public DownloadHorizontalHolder setClickListener(GameListCallback listener) {
        clickListener = listener;
        return this;
    }

    public DownloadHorizontalHolder setFragment(Fragment _fragment) {
        fragment = _fragment;
        return this;
    }

    /**
     * Reads info.game and its versionInfo without null checks, so both must be present. Holders
     * are reused for other positions, so rank, spacer and delete visibility are set to VISIBLE or
     * GONE on every bind.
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

        gameName.setText(info.game.name);

        if (showDesc) {
            descView.setText(info.game.devRecommend);
        }

        // Takes effect only when the option is false: it clears the name's selected state and
        // removes the name's padding.
        if (!showName) {
            gameName.setSelectedState(showName);
            gameName.setPadding(0, 0, 0, 0);
        }

        gameName.setTextOffset(info.game.score);

        // Unreleased games get a time text built from the whole entry instead of tags from the
        // version info.
        if(!info.game.versionInfo.isRelease()){ //预约未开服
            tagLayout.setTimeText(info);
        }else {
            tagLayout.bindVersion(info.game.versionInfo);
        }

        // The rank label and the spacer view are shown alternately: whenever one is VISIBLE, the
        // other is GONE.
        rankView.setVisibility(showRank ? View.VISIBLE : View.GONE);
        marginView.setVisibility(showRank ? View.GONE : View.VISIBLE);
        delView.setVisibility(showDel ? View.VISIBLE : View.GONE);

        if (showRank) {
            // Example: position 2 with offset 10 gives rank 12, shown as "13." in the shared
            // colour used for every rank past the third.
            setRankText(rankView, position + mOffset);
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // receives the bound entry. A null listener makes the click do nothing.
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDataLoaded(info);
                }
            }
        });

        // The second argument is true here, while DownloadVerticalHolder passes false. The third
        // argument comes from the entry's isSpeed.
        downBtn.setGameInfo(info.game, true, info.isSpeed());
        //上报设置
        downBtn.setStatInfo(primaryText, secondaryText);

        // Only positive resource ids are applied, so the default 0 keeps whatever background the
        // row already has.
        if (bgRes > 0){
            itemView.setBackgroundResource(bgRes);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before navigation, using the first and third labels. The game
                // id is passed to the detail page as a string.
                UploadPresenter.onEvent(getContext(), primaryText, tertiaryText);
                GameNavigator.openGameDetailDefault(getContext(), String.valueOf(info.game.id));
            }
        });
    }

    /**
     * Turns a zero-based rank into a label, so rank 0 reads "1.". Ranks 0, 1 and 2 each get their
     * own opaque colour, and every other value, negatives included, shares a fourth colour.
     */
    private static void setRankText(TextView targetView, int rank) {
        targetView.setText(String.valueOf(rank + 1) + ".");
        switch (rank) {
            case 0:
                targetView.setTextColor(0xFFFDB815);
                break;
            case 1:
                targetView.setTextColor(0xFF93B5B1);
                break;
            case 2:
                targetView.setTextColor(0xFFB5B191);
                break;
            default:
                targetView.setTextColor(0xFFCCCCCC);
                break;
        }
    }

    /**
     * Entry point for untyped items. The cast throws ClassCastException unless the item at this
     * position is a GameInfoAndTagBean.
     */
    @Override
    public void bindData(Object o, int position) {
        bindData((GameInfoAndTagBean) o, position);
    }
}
