/*
 * Binds ArchiveHomePagerFragment to its inflated root view by hand. It looks up the two tab
 * labels, stores them in the fragment's fields and routes a tap on each to onRecommendClick or
 * onMineClick. This matches the FindView and ViewClick annotations declared on the fragment.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class ArchiveHomePagerBinder  {

    public ArchiveHomePagerBinder(final ArchiveHomePagerFragment fragment, View view) {
          // Views are bound before listeners are attached. bindExtras does nothing. The given view
          // must contain both tab ids, or a lookup returns null and the cast fields or the
          // listener setup fail.
          bindViews(fragment, view);
          bindListeners(fragment, view);
          bindExtras(fragment, view);
    }

    private void bindViews(final ArchiveHomePagerFragment fragment, View view) {
                fragment.recommendTab  = ((TextView) view.findViewById(R.id.fragment_archive_home_recommend));
                fragment.mineTab  = ((TextView) view.findViewById(R.id.fragment_archive_home_mine));

    }
    private void bindListeners(final ArchiveHomePagerFragment fragment, View view) {
                // Each tab is looked up again by id rather than read from the field that was just
                // set. Either way it resolves to the same view.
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
    private void bindExtras(final ArchiveHomePagerFragment fragment, View view) {
    }

}
