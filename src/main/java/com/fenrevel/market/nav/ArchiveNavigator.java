/*
 * Three static entry points for archive screens. Each fills a fresh Intent with extras and hands
 * it to the inherited launchActivity, together with a fragment class and a title taken from a
 * string resource.
 */
package com.fenrevel.market.nav;

import android.content.Context;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.archive.fragment.ArchiveInfoEditFragment;
import com.fenrevel.market.archive.fragment.ArchiveMineListFragment;
import com.fenrevel.market.archive.ui.ArchiveDetailFragment;

public class ArchiveNavigator extends ActivityLauncher {

    public static void openArchiveDetail(Context context,
                                         ArchiveListItem item,
                                         boolean flag) {
        Intent intent = new Intent();
        // The item and the flag travel under the generic keys "data" and "flag", the same literals
        // GameNavigator uses for its own screens.
        intent.putExtra("data", item);
        intent.putExtra("flag", flag);
        launchActivity(context, ArchiveDetailFragment.class, getString(R.string.text_archive_detail_title), intent);
    }

    public static void openArchiveEdit(Context context, ArchiveBean bean) {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        launchActivity(context, ArchiveInfoEditFragment.class, getString(R.string.text_archive_info_edit_title), intent);
    }

    public static void openArchiveList(Context context) {
        Intent intent = new Intent();
        // The list screen takes no arguments, so the Intent goes out with no extras.
        launchActivity(context, ArchiveMineListFragment.class, getString(R.string.text_archive_mine_list), intent);
    }

}
