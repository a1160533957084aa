/*
 * Binds GameDetailArchivePagerFragment's two tab labels from the same layout ids the home pager
 * uses. It routes a tap on each label to onRecommendClick or onMineClick, matching the fragment's
 * FindView and ViewClick annotations.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class GameDetailArchivePagerBinder  {

    public GameDetailArchivePagerBinder(final GameDetailArchivePagerFragment fragment, View view) {
          // Labels are stored before listeners are attached, and bindExtras does nothing. Both ids
          // must exist in the given view, or the lookup returns null and setup fails.
          bindViews(fragment, view);
          bindListeners(fragment, view);
          bindExtras(fragment, view);
    }

    private void bindViews(final GameDetailArchivePagerFragment fragment, View view) {
                fragment.recommendTab  = ((TextView) view.findViewById(R.id.fragment_archive_home_recommend));
                fragment.mineTab  = ((TextView) view.findViewById(R.id.fragment_archive_home_mine));

    }
    private void bindListeners(final GameDetailArchivePagerFragment fragment, View view) {
                // The view is looked up again by id rather than reusing the stored field. It
                // resolves to the same label.
                view.findViewById(R.id.fragment_archive_home_recommend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onRecommendClick(v);
                    }
                });
                view.findViewById(R.id.fragment_archive_home_mine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onMineClick(v);
                    }
                });
    }
    /**
     * No extra bindings are made.
     */
    private void bindExtras(final GameDetailArchivePagerFragment fragment, View view) {
    }

}
