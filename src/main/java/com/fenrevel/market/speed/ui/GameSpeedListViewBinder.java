/*
 * Assigns GameSpeedListFragment.searchEdit from the root view by the same id its @FindView
 * annotation names; the list fragment has no @ViewClick methods for it to bind.
 */
package com.fenrevel.market.speed.ui;

import android.view.View;

import com.gamebox.shiba.R;

public class GameSpeedListViewBinder {

	public GameSpeedListViewBinder(final GameSpeedListFragment fragment, View root) {
		bindViews(fragment, root);
		bindClicks(fragment, root);
		bindExtras(fragment, root);
	}

	private void bindViews(GameSpeedListFragment fragment, View parent) {
		fragment.searchEdit = parent.findViewById(R.id.fragment_game_speed_list_search);
	}

	private void bindClicks(final GameSpeedListFragment fragment, View parent) {
	}

	private void bindExtras(GameSpeedListFragment fragment, View parent) {
	}
}
