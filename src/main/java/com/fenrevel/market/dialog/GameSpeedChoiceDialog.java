/*
 * Lists speed-up servers as tappable rows and reports the tapped one to an
 * OnServerSelectedListener. setServers copies the given list into the dialog's own list. bindView,
 * run once from onCreate, inflates one row per entry into serverContainer, so servers set after
 * the dialog is first shown add no rows. Tapping a row dismisses the dialog and then calls the
 * listener, if one is set.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.callback.game.OnServerSelectedListener;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameSpeedChoiceDialog extends BaseDialog {
    @FindView(R.id.dlg_game_speed_choice_server_content)
    ViewGroup serverContainer;

    public List<GameSpeedCCBean> servers = new ArrayList<>();
    OnServerSelectedListener serverListener;

    public GameSpeedChoiceDialog(Context context) {
        super(context);
    }

    public GameSpeedChoiceDialog setOnServerSelectedListener(OnServerSelectedListener listener) {
        this.serverListener = listener;
        return this;
    }

    public GameSpeedChoiceDialog setServers(List<GameSpeedCCBean> serverList) {
        // Clearing first means the call replaces rather than appends. The caller's list is copied,
        // so later changes to it do not reach the dialog, and a null list throws
        // NullPointerException from addAll.
        this.servers.clear();
        this.servers.addAll(serverList);
        return this;
    }

    @Override
    protected void bindView(View rootView) {
        for (final GameSpeedCCBean server : servers) {
            View itemView = ViewUtils.inflateView(mContext, R.layout.dlg_game_speed_choice_server_item);
            ImageView iconIv = itemView.findViewById(R.id.dlg_game_speed_choice_server_item_icon);
            TextView nameTv = itemView.findViewById(R.id.dlg_game_speed_choice_server_item_name);
            // Loads the server icon into the row's ImageView through the app's RequestBuilder with
            // its default style.
            new RequestBuilder()
                    .setContext(getContext())
                    .setModel(server.icon)
                    .setImageView(iconIv)
                    .setDefaultStyle()
                    .start3();
            nameTv.setText(server.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying; with no listener, a tap just closes the dialog.
                    dismiss();
                    if (serverListener != null)
                        serverListener.onServerSelected(server);
                }
            });
            serverContainer.addView(itemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_game_speed_choice_server;
    }

    @ViewClick(R.id.dlg_game_speed_choice_server_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Builds five entries with the same name and icon, then passes the dialog with a listener that
     * does nothing to DialogManager.addDialogWithOwner.
     */
    public static void showDemo(Context context) {
        ArrayList<GameSpeedCCBean> beanArrayList = new ArrayList<>();
        for (int index = 0; index < 5; index++) {
            GameSpeedCCBean bean = new GameSpeedCCBean();
            bean.name = "测试游戏名称";
            bean.icon = "http://i2.resource.example/media/packages/2018/10/29/0918-56-993/512.png-icon.xhuge";
            beanArrayList.add(bean);
        }
        DialogManager.getInstance().addDialogWithOwner(
                new GameSpeedChoiceDialog(context).setServers(beanArrayList).setOnServerSelectedListener(new OnServerSelectedListener() {
                    @Override
                    public void onServerSelected(GameSpeedCCBean ccBean) {

                    }
                }));
    }
}
