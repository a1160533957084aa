/*
 * Lists APK entries, each showing its icon, display name, version, file size and package name.
 * Each row has one button that sends a speed request for that package through the presenter.
 * bindItem stores the bean in the base holder before filling the views, and the click handler
 * reads it back from there. The view fields carry FindView annotations, and the matching injector
 * in this package assigns the same ids by hand.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.gamespeed.ApkInfoListPresenter;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.DeviceInfo;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameSpeedTellUsAdapter extends BaseRecyclerAdapter<ApkInfoBean> {

    @Override
    public BaseViewHolder<ApkInfoBean> createItemHolder(View itemView, int viewType) {
        return new GameSpeedTellUsHolder(itemView, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_speed_tell_us_item;
    }

    /**
     * Raw BaseViewHolder, so the stored data is an Object and must be cast to ApkInfoBean wherever
     * it is used.
     */
    public class GameSpeedTellUsHolder extends BaseViewHolder {

        @FindView(R.id.fragment_game_speed_tell_us_item_title)
        protected TextView titleView;

        @FindView(R.id.fragment_game_speed_tell_us_item_icon)
        protected ImageView iconView;

        @FindView(R.id.fragment_game_speed_tell_us_item_info)
        protected TextView infoView;

        @FindView(R.id.fragment_game_speed_tell_us_item_pkg)
        protected TextView pkgView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((ApkInfoBean) o, position);
        }

        public GameSpeedTellUsHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(ApkInfoBean data, int position) {
            // Stores the bean in the base holder's data field, which onDownloadClick reads later,
            // so it must run before any click.
            super.bindData(data, position);

            // The icon is loaded from the package's ApplicationInfo using the application-wide
            // PackageManager, not the holder's context.
            Drawable icon = data.packageInfo.applicationInfo.loadIcon(BoxApplication.instance.getPackageManager());
            CharSequence name = AppListManager.getDisplayName(data);
            iconView.setImageDrawable(icon);
            titleView.setText(name);
            // Builds the info line as "formatted version | formatted size", with the size taken
            // from the bean's file length.
            infoView.setText(String.format("%s | %s", DeviceInfo.getInstance().formatVersion(data.packageInfo.versionName), FileUtils.formatSize(data.mFileLength)));
            pkgView.setText(data.packageInfo.packageName);
        }

        @ViewClick(R.id.fragment_game_speed_tell_us_item_btn)
        void onDownloadClick(View view) {
            // Reads every field from the bean saved by the last bind, so each click describes the
            // row as it is currently bound.
            String packageName = ((ApkInfoBean) data).packageInfo.packageName;
            String version = ((ApkInfoBean) data).packageInfo.versionName;
            int versionCode = ((ApkInfoBean) data).packageInfo.versionCode;
            String appName = AppListManager.getDisplayName((ApkInfoBean) data).toString();
            ApkInfoListPresenter.submitSpeedRequest(getContext(), packageName, version, versionCode, appName);
        }
    }
}
