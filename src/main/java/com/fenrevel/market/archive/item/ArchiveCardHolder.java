/*
 * Shows one archive card with its name, a model-and-version line, an icon that reflects the
 * archive task state, and an archive button. bindItem builds an ArchiveTask from the archive and
 * its game, installs a state listener, and then binds the button to the task. Tapping the content
 * notifies the host and opens the archive detail page. None of the view fields are assigned here,
 * so each must be set before the first bind.
 */
package com.fenrevel.market.archive.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.archive.ArchiveListenerAdapter;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.nav.ArchiveNavigator;
import com.fenrevel.market.widget.archive.ArchiveBtnView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class ArchiveCardHolder extends BaseViewHolder {

    protected TextView nameView;
    protected ImageView iconView;
    protected ArchiveBtnView btnView;
    protected TextView descView;
    /**
     * Passed unchanged to the archive detail page when the card is opened.
     */
    protected boolean enableDetail;
    /**
     * The clickable area of the card that opens the archive.
     */
    protected View mContentView;

    @Override
    public void bindData(Object o, int position) {
        bindItem((ArchiveListItem) o, position);
    }

    public ArchiveCardHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }
    public void bindItem(ArchiveListItem data, int position) {
        super.bindData(data, position);
        nameView.setText(data.archiveBean.name);
        // Fills the description resource with the archive's model name and version name, in that
        // order.
        descView.setText(getResources().getString(R.string.text_archive_item_desc_model, data.archiveBean.getModelName(), data.archiveBean.versionName));

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArchive();
            }
        });

        // Built from the archive bean and the game inside the item's game info, so both must be
        // non-null.
        ArchiveTask archiveTask = ArchiveTask.fromArchive(data.archiveBean, data.gameInfo.game);
        // The listener is installed before btnView.bind, so it is already in place for state
        // callbacks that the bind triggers.
        btnView.setStateListener(new ArchiveListenerAdapter(){

            @Override
            public void onTaskAdded(ArchiveTask task) {
                // A task with status 1 shows the cloud icon, and any other status shows the save
                // icon.
                if (1 == task.status) {
                    iconView.setImageResource(R.drawable.icon_archive_cloud);
                } else {
                    iconView.setImageResource(R.drawable.icon_archive_save);
                }
            }
        });
        btnView.bind(archiveTask, true);
    }

    void openArchive() {
        // Sends the value 200 to the host fragment before navigating.
        BaseActivity.sendToFragment(getContext(), 200);
        // Opens the detail page with the item stored by the last bind and the enableDetail
        // setting.
        ArchiveNavigator.openArchiveDetail(getContext(), (ArchiveListItem) data, enableDetail);
    }

}
