/*
 * Lists ApkInfoBean entries as selectable servers, one row each with its icon and display name.
 * Tapping a row passes that entry's package name to the select listener and then closes the
 * dialog. Callers chain setServers and setSelectListener. show2 builds a dialog from at most the
 * first seven entries of AppListManager's getAllApkInfos and hands it to DialogManager.
 */
package com.fenrevel.market.dialog.speed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class SpeedServerDialog extends BaseDialog {
    @FindView(R.id.dlg_game_speed_open_content)
    ViewGroup contentContainer;
    public List<ApkInfoBean> servers = new ArrayList<>();
    ServerSelectListener selectListener;

    public interface ServerSelectListener {
        void onServerSelected(String packageName);
    }

    public SpeedServerDialog(Context context) {
        super(context);
    }

    /**
     * Clears the list and then copies into it, so repeated calls replace the servers and later
     * changes to the argument list do not reach the dialog.
     */
    public SpeedServerDialog setServers(List<ApkInfoBean> servers) {
        this.servers.clear();
        this.servers.addAll(servers);
        return this;
    }

    public SpeedServerDialog setSelectListener(ServerSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @ViewClick(R.id.dlg_game_speed_open_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_game_speed_open;
    }

    @Override
    protected void bindView(View view) {
        // Rows are built only here, from what servers holds at this point and in list order; an
        // empty list adds no rows.
        for (ApkInfoBean apkInfo : servers) {
            View v = ViewUtils.inflateView(mContext, R.layout.dlg_game_speed_choice_server_item);
            ImageView imageView = (ImageView) v.findViewById(R.id.dlg_game_speed_choice_server_item_icon);
            TextView textView = (TextView) v.findViewById(R.id.dlg_game_speed_choice_server_item_name);

            // Every entry needs a non-null packageInfo and applicationInfo; the icon loads
            // synchronously through the application's PackageManager.
            Drawable icon = apkInfo.packageInfo.applicationInfo.loadIcon(BoxApplication.instance.getPackageManager());
            CharSequence title = AppListManager.getDisplayName(apkInfo);
            imageView.setImageDrawable(icon);
            textView.setText(title);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectListener != null)
                        selectListener.onServerSelected(apkInfo.packageInfo.packageName);
                    dismiss();
                }
            });
            contentContainer.addView(v);
        }
    }

    /**
     * No select listener is set here, so a tapped row only dismisses. With 3 entries, Math.min(7,
     * 3) keeps all 3; with none, subList(0, 0) is empty.
     */
    public static void show2(Context context) {
        // subList takes up to the first seven entries.
        // setServers copies them out of the sublist view.
        List<ApkInfoBean> all = AppListManager.getInstance().getAllApkInfos();
        DialogManager.getInstance().addDialogWithOwner(new SpeedServerDialog(context)
                .setServers(all.subList(0, Math.min(7, all.size()))));
    }
}
