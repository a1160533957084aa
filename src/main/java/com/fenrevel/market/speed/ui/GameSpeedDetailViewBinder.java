/*
 * Binds GameSpeedDetailFragment by hand from a root view: it assigns the six fields its @FindView
 * annotations name and routes clicks on the circle view and the button to onCircleClick and
 * onStopClick, as its @ViewClick annotations do.
 */
package com.fenrevel.market.speed.ui;

import android.view.View;

import com.gamebox.shiba.R;

public class GameSpeedDetailViewBinder {

	/**
	 * The root needs every id used here; a missing id leaves its field null, and for the circle or
	 * button makes setOnClickListener throw NullPointerException.
	 */
	public GameSpeedDetailViewBinder(final GameSpeedDetailFragment fragment, View root) {
		bindViews(fragment, root);
		bindClicks(fragment, root);
		bindExtras(fragment, root);
	}

	private void bindViews(GameSpeedDetailFragment fragment, View parent) {
		fragment.timeText = parent.findViewById(R.id.fragment_game_speed_detail_time);
		fragment.netInfoView = parent.findViewById(R.id.fragment_game_speed_detail_info_net);
		fragment.pointInfoView = parent.findViewById(R.id.fragment_game_speed_detail_info_point);
		fragment.lostInfoView = parent.findViewById(R.id.fragment_game_speed_detail_info_lost);
		fragment.circleView = parent.findViewById(R.id.fragment_game_speed_detail_circle_view);
		fragment.stopButton = parent.findViewById(R.id.fragment_game_speed_detail_btn);
	}

	private void bindClicks(final GameSpeedDetailFragment fragment, View parent) {
		parent.findViewById(R.id.fragment_game_speed_detail_circle_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onCircleClick(v);
			}
		});
		parent.findViewById(R.id.fragment_game_speed_detail_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view is passed on, so toggleSpeed receives the button itself.
				fragment.onStopClick(v);
			}
		});
	}

	private void bindExtras(GameSpeedDetailFragment fragment, View parent) {
	}
}
