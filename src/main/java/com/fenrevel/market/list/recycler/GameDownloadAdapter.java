/*
 * Lists downloads in three row kinds chosen by each DownloadInfo's view type: section titles, rows
 * still downloading and finished rows. createItemHolder and getItemLayoutId test the type in the
 * same order, so 2 gives a title, 0 a downloading row and any other value a finished row. Each
 * holder's bindData casts the item and hands it to bindItem, which calls super.bindData before
 * filling views, then binds the download button and sets the row's divider. Delete clicks on
 * either row kind open a confirmation dialog whose confirm action cancels the download by URL.
 */
package com.fenrevel.market.list.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.widget.game.GameDownIngItemProgressLayout;
import com.fenrevel.market.widget.game.GameDownManagerItemLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameDownloadAdapter extends BaseRecyclerAdapter<DownloadInfo> {

    /**
     * Only 0 and 2 are tested in the methods below, so type 1 is reached by falling through rather
     * than by a direct match.
     */
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_DOWNLOADING = 0;

    @Override
    public BaseViewHolder<DownloadInfo> createItemHolder(View root, int viewType) {
        if (TYPE_TITLE == viewType) {
            return new DownloadTitleViewHolder(root, this);
        } else if (viewType == TYPE_DOWNLOADING) {
            return new DownloadingViewHolder(root, this);
        }

        return new SuccessDownloadViewHolder(root, this);
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (TYPE_TITLE == viewType) {
            return R.layout.fragment_app_uninstall_title;
        } else if (viewType == TYPE_DOWNLOADING) {
            return R.layout.fragment_game_download_item_ing;
        }

        return R.layout.fragment_game_download_item_success;
    }


    /**
     * Its item view is cast to TextView, so the title layout's root must be a TextView; the
     * uninstall list casts the same layout the same way.
     */
    public class DownloadTitleViewHolder extends BaseViewHolder {

        @Override
        public void bindData(Object o, int position) {
            bindItem((DownloadInfo) o, position);
        }

        public DownloadTitleViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(final DownloadInfo bean, int position) {
            // super.bindData is called directly because this class's own bindData calls bindItem,
            // so a virtual bindData call here would loop back forever.
            super.bindData(bean, position);

            ((TextView) itemView).setText(bean.title);
        }
    }

    public class DownloadingViewHolder extends BaseViewHolder {

        @FindView(R.id.fragment_game_download_item_ing_title)
        protected TextView titleView;
        @FindView(R.id.fragment_game_download_item_ing_progress_layout)
        protected GameDownIngItemProgressLayout progressLayout;
        @FindView(R.id.fragment_game_download_item_ing_btn)
        protected GameDownloadHorizontalIBtn downloadButton;
        @FindView(R.id.fragment_game_download_item_ing_icon)
        protected ImageView iconView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((DownloadInfo) o, position);
        }

        public DownloadingViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @ViewClick(R.id.fragment_game_download_item_ing_del)
        void onCancelClick(View view) {
            //取消下载
            final DownloadInfo info = (DownloadInfo) data;
            // The confirmation title formats the item's name into the cancel notice string, tinted
            // with the color_blue resource.
            NoticeDialog dialog = new NoticeDialog(getContext())
                    .setNoticeTitle(new StyledTextSpan.Builder()
                            .setTextRes(R.string.dlg_down_cancel_notice_content)
                            .setFormatArg(((DownloadInfo) data).title)
                            .setColorRes(R.color.color_blue)
                            .build())
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, BaseDialog dialog) {
                            // Uses the item the holder was bound to when the dialog opened, even
                            // if the holder has been rebound since.
                            BoxApplication.cancelDownload(info.url);
                        }
                    });

            // The dialog is handed to DialogManager rather than shown directly; the download is
            // touched only when the confirm listener runs.
            DialogManager.getInstance().addDialogWithOwner(dialog);
        }

        public void bindItem(final DownloadInfo bean, int position) {
            super.bindData(bean, position);

            new ImageLoader.RequestBuilder().setContext(getContext())
                    .setModel(bean.iconUrl)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();

            titleView.setText(bean.title);
            // The progress layout and the button both receive the same bean, so their state
            // follows this item; false is passed to the button as in the finished row.
            progressLayout.bind(bean);
            // Both item layouts must have a GameDownManagerItemLayout root for the cast below; the
            // divider is hidden only when position - 1 is 0, so with a title at 0 the first
            // downloading row at 1 gets none while position 2 gives 1 and shows one.
            downloadButton.bindDownloadTask(bean, false);

            ((GameDownManagerItemLayout) itemView).setShowDivider((position - 1) != 0);
            bindClickListener(this.data);

        }
    }


    /**
     * Row for a finished download, with size and version text beside the same icon, title and
     * button as the downloading row.
     */
    public class SuccessDownloadViewHolder extends BaseViewHolder {

        @FindView(R.id.fragment_game_download_item_success_title)
        protected TextView titleView;
        @FindView(R.id.fragment_game_download_item_success_size)
        protected TextView sizeView;
        @FindView(R.id.fragment_game_download_item_success_version)
        protected TextView versionView;
        @FindView(R.id.fragment_game_download_item_success_btn)
        protected GameDownloadHorizontalIBtn downloadButton;
        @FindView(R.id.fragment_game_download_item_success_icon)
        protected ImageView iconView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((DownloadInfo) o, position);
        }

        public SuccessDownloadViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @ViewClick(R.id.fragment_game_download_item_success_del)
        void onDeleteClick(View view) {
            // Captured when the dialog is built, so confirming acts on the item tapped even if the
            // holder is rebound before the user answers.
            final DownloadInfo info = (DownloadInfo) data;
            NoticeDialog dialog = new NoticeDialog(getContext())
                    .setNoticeTitle(new StyledTextSpan.Builder()
                            .setTextRes(R.string.dlg_down_del_notice_content)
                            .setFormatArg(((DownloadInfo) data).title)
                            .setColorRes(R.color.color_blue)
                            .build())
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, BaseDialog dialog) {
                            BoxApplication.cancelDownload(info.url);
                        }
                    });

            DialogManager.getInstance().addDialogWithOwner(dialog);
        }

        public void bindItem(final DownloadInfo bean, int position) {
            super.bindData(bean, position);

            new ImageLoader.RequestBuilder().setContext(getContext())
                    .setModel(bean.iconUrl)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();

            titleView.setText(bean.title);
            // getTotalBytes is shown through FileUtils.formatSize, and versionName fills the
            // format argument of text_game_down_version.
            sizeView.setText(FileUtils.formatSize(bean.getTotalBytes()));
            versionView.setText(getResources().getString(R.string.text_game_down_version, bean.versionName));

            // The divider below is hidden only on the last item of the whole list: with 5 items,
            // position 4 equals 5 - 1 and gets none, while positions 0 to 3 show one.
            downloadButton.bindDownloadTask(bean, false);

            //确定最后的分割线不需要显示
            ((GameDownManagerItemLayout) itemView).setShowDivider(position != (GameDownloadAdapter.this.dataList.size() - 1));

            bindClickListener(this.data);
        }
    }

}
