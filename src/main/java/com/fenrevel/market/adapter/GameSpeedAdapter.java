/*
 * Lists speed entries, each holding a localGame record and a speedGame record, either of which may
 * be null. Each entry is shown with an icon, a title, an info view and a speed button. setKeyword
 * stores a search term that later binds use to colour every match in the game name. When the speed
 * button needs an update, it reports it through a listener. That listener either shows a toast
 * that the update is pending or queues a dialog whose confirm starts the download in the info
 * view. Tapping the icon opens the detail page for localGame.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeSpeedEvents;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.speed.GameSpeedBtn;
import com.fenrevel.market.widget.game.speed.GameSpeedListInfoView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameSpeedAdapter extends BaseRecyclerAdapter<GameSpeedItemBean> {

    /**
     * An empty or null keyword means no highlighting. The value is read at bind time, so a change
     * affects only rows bound afterwards.
     */
    private String keyword = "";

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_speed_adapter_item;
    }

    @Override
    public BaseViewHolder<GameSpeedItemBean> createItemHolder(View view, int viewType) {
        return new GameSpeedHolder(view, GameSpeedAdapter.this);
    }

    public class GameSpeedHolder extends BaseViewHolder {
        @FindView(R.id.fragment_game_speed_adapter_item_icon)
        GameIconView gameIcon;

        @FindView(R.id.fragment_game_speed_adapter_item_title)
        TextView titleView;

        @FindView(R.id.fragment_game_speed_adapter_item_info)
        GameSpeedListInfoView infoView;

        @FindView(R.id.fragment_game_speed_adapter_item_btn)
        GameSpeedBtn speedBtn;

        public GameSpeedHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);

        }

        public void bindSpeedItem(final GameSpeedItemBean item, int position) {
            super.bindData(item, position);

            new RequestBuilder()
                    .setContext(getContext())
                    .setModel(item.getGameIcon())
                    .setImageView(gameIcon)
                    .setDefaultStyle()
                    .start3();
            // Without localGame, both flags are 0. The first argument tells the icon whether a
            // speedGame record exists.
            int tag = item.localGame != null ? item.localGame.gift : 0;
            int levelTag = item.localGame != null ? item.localGame.appType : 0;
            gameIcon.setFlags(item.speedGame != null, tag, levelTag);

            String name = item.getGameName();
            // Example: the name "abcab" with the keyword "ab" colours 0–2, then searches from 2
            // and colours 3–5, then finds nothing and stops. Matches never overlap because each
            // search resumes at the end of the previous match.
            if (!TextUtils.isEmpty(keyword) && name.contains(keyword)) {
                // highlight every occurrence of the keyword
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(name);
                int index = 0;
                int startIndex = 0;
                int lastIndex = 0;
                while (true) {
                    startIndex = name.indexOf(keyword, index);
                    lastIndex = startIndex + keyword.length();
                    // The isEmpty guard matters here: with an empty keyword, indexOf would keep
                    // returning the same index and the loop would never end.
                    if (startIndex >= 0 && lastIndex <= name.length()) {
                        ssb.setSpan(new StyledTextSpan().withTextColor(getResources().getColor(R.color.color_red)),
                                startIndex, lastIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index = lastIndex;
                    } else {
                        break;
                    }
                }
                titleView.setText(ssb);
            } else {
                titleView.setText(name);
            }

            infoView.bindItem(item);
            // The info view and the button both use the "home_speed" page key, each with its own
            // event.
            infoView.setStatInfo("home_speed", HomeSpeedEvents.speedListDownload);

            speedBtn.bind(item);
            speedBtn.setStatInfo("home_speed", HomeSpeedEvents.speedListClick);
            speedBtn.setUpdateListener(new GameSpeedBtn.UpdateListener() {
                @Override
                public void onUpdateRequired() {
                    // Any exception in this handler is swallowed, including one from a null
                    // localGame, and the update request then does nothing.
                    try {
                        // When this download URL is already pending, only a toast is shown and no
                        // dialog is queued.
                        if (DownloadStatusNotifier.getInstance().isPendingUrl(item.localGame.getDownUrl())) {
                            ToastHelper.getInstance().showLongToastRes(R.string.toast_wait_for_update);
                        } else {
                            // The dialog is queued through DialogManager. Confirming it starts the
                            // download from the info view with false as the argument.
                            DialogManager.getInstance().addDialogWithOwner(new NoticeDialog(getContext())
                                    .setContent(getResources().getString(R.string.toast_speed_after_update))
                                    .setSureListener(new ViewActionListener() {
                                        @Override
                                        public void onItemAction(View view, BaseDialog dialog) {

                                            infoView.startDownload(false);
                                        }
                                    }));
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        }

        @Override
        public void bindData(Object o, int position) {
            bindSpeedItem((GameSpeedItemBean) o, position);
        }

        @ViewClick(R.id.fragment_game_speed_adapter_item_update)
        void onUpdateClick() {
            // Hands the click to the info view's button handling with no extra listener.
            infoView.onButtonClick((View.OnClickListener) null);
        }

        @ViewClick(R.id.fragment_game_speed_adapter_item_icon)
        void onDetailClick() {
            // data holds the item from the last bind. Without localGame there is no game id to
            // open, so a toast is shown instead.
            if (((GameSpeedItemBean) data).localGame == null) {
                ToastHelper.getInstance().showLongToastRes(R.string.toast_game_has_none);
                return;
            }

            // Records the detail event before navigating by localGame.gameId.
            UploadPresenter.onEvent(getContext(), "home_speed", HomeSpeedEvents.speedListDetail);
            GameNavigator.openGameDetailDefault(getContext(), String.valueOf(((GameSpeedItemBean) data).localGame.gameId));
        }
    }

    /**
     * Set this before rows are bound, because rows already bound keep their old highlighting.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
