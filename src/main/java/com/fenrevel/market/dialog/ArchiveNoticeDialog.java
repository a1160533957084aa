/*
 * Shows a fixed set of archive slots from the layout, fills as many as there are archives, and
 * lets the user pick one before confirming. Tapping a slot stores it in selectedArchive and moves
 * the check mark to that slot alone; the confirm button then passes that archive to itemListener.
 * setArchives must be called before the dialog is shown, because bindView, run from onCreate,
 * reads the list.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

public class ArchiveNoticeDialog extends BaseDialog {

    protected List<ArchiveBean> archives;
    protected ArchiveBean selectedArchive;
    protected BaseRecyclerAdapter.ItemClickListener<ArchiveBean> itemListener;

    public ArchiveNoticeDialog(Context context) {
        super(context);
    }

    public ArchiveNoticeDialog setArchives(List<ArchiveBean> archives) {
        this.archives = archives;
        return this;
    }

    public void setItemListener(BaseRecyclerAdapter.ItemClickListener<ArchiveBean> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void bindView(View rootView) {
        findViewById(R.id.dlg_archive_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.dlg_archive_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a slot has been tapped.
                if (selectedArchive == null) return;
                v.setTag(selectedArchive);
                dismiss();
                // The position passed is always 0, not the slot index. The chosen archive is in
                // both the argument and the view tag, and the dialog is already dismissed when the
                // listener runs.
                itemListener.onItemClick(v, 0, selectedArchive);
            }
        });
        final ViewGroup contentGroup = findViewById(R.id.dlg_archive_notice_content);
        // Only as many slots as both the layout and the list allow are filled. For example, 3
        // slots and 5 archives show the first 3 archives; with 5 slots and 2 archives, the last 3
        // slots keep their layout content and get no click handler.
        int minLength = Math.min(contentGroup.getChildCount(), archives.size());
        for (int index = 0; index < minLength; index++) {
            final ArchiveBean bean = archives.get(index);
            final View itemView = contentGroup.getChildAt(index);
            TextView titleTv = itemView.findViewById(R.id.dlg_archive_cover_notice_item_title);
            TextView timeTv = itemView.findViewById(R.id.dlg_archive_cover_notice_item_time);
            final ImageView checkIv = itemView.findViewById(R.id.dlg_archive_cover_notice_item_check);
            titleTv.setText(bean.name);
            timeTv.setText(getContext().getResources().getString(R.string.text_archive_update_time,
                    DateFormatter.getInstance().formatDateTime(bean.createTime)));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedArchive = bean;
                    // Clears the check on every slot, then marks this one, so at most one slot
                    // stays selected.
                    for (int index = 0; index < contentGroup.getChildCount(); index++) {
                        ((ImageView) contentGroup.getChildAt(index)
                                .findViewById(R.id.dlg_archive_cover_notice_item_check)).setSelected(false);
                    }
                    checkIv.setSelected(true);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_archive_cover_notice;
    }
}
