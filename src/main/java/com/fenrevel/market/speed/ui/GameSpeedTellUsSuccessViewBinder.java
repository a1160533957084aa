/*
 * Routes taps on the two success-screen buttons to onQqClick and onWxClick, doing the work of
 * their @ViewClick annotations; no fields are assigned.
 */
package com.fenrevel.market.speed.ui;

import android.view.View;

import com.gamebox.shiba.R;

public class GameSpeedTellUsSuccessViewBinder {

	/**
	 * The root must contain both button ids; findViewById returns null for a missing one and
	 * setOnClickListener then throws NullPointerException.
	 */
	public GameSpeedTellUsSuccessViewBinder(final GameSpeedTellUsSuccessFragment fragment, View root) {
		bindViews(fragment, root);
		bindClicks(fragment, root);
		bindExtras(fragment, root);
	}

	private void bindViews(GameSpeedTellUsSuccessFragment fragment, View parent) {
	}

	private void bindClicks(final GameSpeedTellUsSuccessFragment fragment, View parent) {
		parent.findViewById(R.id.fragment_game_speed_tell_us_success_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onQqClick();
			}
		});
		parent.findViewById(R.id.fragment_game_speed_tell_us_success_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onWxClick();
			}
		});
	}

	private void bindExtras(GameSpeedTellUsSuccessFragment fragment, View parent) {
	}
}
