/*
 * Lists installed apps under letter headings, picking the row kind from each bean's mType: 1 gives
 * a heading row that shows the bean's letter, anything else an app row. An app row loads the icon
 * and display name through AppListManager and shows the formatted version and file size. Tapping
 * its button asks PackageHelper to uninstall that package, and a long press opens the app manager
 * screen for it.
 */
package com.fenrevel.market.list.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.DeviceInfo;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.nav.AppManagerNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class UninstallAdapter extends BaseRecyclerAdapter<ApkInfoBean> {

    @Override
    public BaseViewHolder<ApkInfoBean> createItemHolder(View root, int viewType) {
        if (1 == viewType) {
            return new UninstallTitleViewHolder(root, this);
        } else {
            return new UninstallItemViewHolder(root, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the bean's mType field, so the row kind is set on the data, not derived from
        // position.
        return dataList.get(position).mType;
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (1 == viewType) {
            return R.layout.fragment_app_uninstall_title;
        } else {
            return R.layout.fragment_app_uninstall_item;
        }
    }

    /**
     * Casts its item view to TextView, so the heading layout's root must be a TextView, the same
     * demand the download list makes of this layout.
     */
    public class UninstallTitleViewHolder extends BaseViewHolder {

        @Override
        public void bindData(Object o, int position) {
            bindItem((ApkInfoBean) o, position);
        }

        public UninstallTitleViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(final ApkInfoBean bean, int position) {
            super.bindData(bean, position);

            ((TextView) itemView).setText(bean.letter);
        }
    }

    public class UninstallItemViewHolder extends BaseViewHolder {

        @FindView(R.id.fragment_app_uninstall_item_title)
        protected TextView titleView;
        @FindView(R.id.fragment_app_uninstall_item_icon)
        protected ImageView iconView;
        @FindView(R.id.fragment_app_uninstall_item_desc)
        protected TextView descView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((ApkInfoBean) o, position);
        }

        public UninstallItemViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @ViewClick(R.id.fragment_app_uninstall_item_btn)
        void onUninstallClick(View view) {
            // Reads data when tapped rather than capturing the bean, so it acts on whatever app
            // the holder currently shows.
            PackageHelper.getInstance().uninstallPackage(((ApkInfoBean) data).packageInfo.packageName);
        }

        public void bindItem(final ApkInfoBean bean, int position) {
            super.bindData(bean, position);

            AppListManager.loadIcon(iconView, bean.packageInfo, true);
            CharSequence displayName = AppListManager.getDisplayName(bean);
            titleView.setText(displayName);

            // The two formatted parts are joined with " | ", the same separator the update list
            // uses between version and size.
            String desc = String.format("%s | %s", DeviceInfo.getInstance().formatVersion(bean.packageInfo.versionName),
                    FileUtils.formatSize(bean.mFileLength));

            descView.setText(desc);
            // The item is made clickable and given a new long-click listener on every bind,
            // replacing the previous one so it opens the current bean's package.
            itemView.setClickable(true);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppManagerNavigator.openApkManager(getContext(), bean.packageInfo);
                    // Returning true marks the long press as handled, so Android does not go on to
                    // treat it as a click.
                    return true;
                }
            });
        }
    }

}
