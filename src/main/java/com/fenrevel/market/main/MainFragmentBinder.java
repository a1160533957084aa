/*
 * Connects a MainFragment to its inflated root view by hand. It stores the tab container in the
 * fragment's tabLayout field and attaches a click listener to each of the five tab views, and each
 * listener calls the matching handler on the fragment. The class has to stay in the fragment's
 * package because those handlers and tabLayout are package-private or protected.
 */
package com.fenrevel.market.main;

import android.view.View;
import android.view.ViewGroup;

import com.gamebox.shiba.R;

public class MainFragmentBinder {
    public MainFragmentBinder(final MainFragment fragment, View rootView) {
        // tabLayout is assigned before anything else, so it is set before any click can reach a
        // handler that changes tabs.
        bindTabLayout(fragment, rootView);
        bindClicks(fragment, rootView);
        bindExtras(fragment, rootView);
    }

    private void bindTabLayout(MainFragment fragment, View rootView) {
        fragment.tabLayout = (ViewGroup) rootView.findViewById(R.id.fragment_main_tab);
    }

    /**
     * Uses the same view ids as the fragment's ViewClick annotations. Each listener passes the
     * clicked view on unchanged. The speed view is the one with the fragment_main_speed id, not a
     * layout_main_tab id.
     */
    private void bindClicks(final MainFragment fragment, View rootView) {
        rootView.findViewById(R.id.layout_main_tab_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onRecommendClick(view);
            }
        });
        rootView.findViewById(R.id.layout_main_tab_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onGameClick(view);
            }
        });
        rootView.findViewById(R.id.layout_main_tab_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onRankingClick(view);
            }
        });
        rootView.findViewById(R.id.layout_main_tab_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onManagerClick(view);
            }
        });
        rootView.findViewById(R.id.fragment_main_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onSpeedClick(view);
            }
        });
    }

    private void bindExtras(final MainFragment fragment, View rootView) {
    }
}
