/*
 * Connects GameDetailPagerFragment to its layout: the constructor stores each header, bottom bar
 * and video view in the fragment's fields, then routes taps on the publisher name to
 * onPublisherClick. The fields start as null in the fragment and are only usable after this runs.
 * The ids match the fragment's @FindView and @ViewClick annotations and must be kept in step with
 * them.
 */
package com.fenrevel.market.game.detail.info;

import android.view.View;

import com.gamebox.shiba.R;

public class GameDetailPagerBinder {

    public GameDetailPagerBinder(final GameDetailPagerFragment target, final View view) {

        bindFields(target, view);
        bindClickListeners(target, view);
        bindExtras(target, view);
    }

    private void bindFields(final GameDetailPagerFragment target, final View view) {
        // Each lookup is cast to the target field's type, so a view of the wrong class in the
        // layout fails here.
        target.appBar = view.findViewById(R.id.fragment_game_detail_appbar);
        target.collapsingToolbar = view.findViewById(R.id.fragment_game_detail_collapsing_toolbar);
        target.coverImage = view.findViewById(R.id.fragment_game_detail_cover);
        target.gameIcon = view.findViewById(R.id.fragment_game_detail_game_icon);
        target.gameName = view.findViewById(R.id.fragment_game_detail_game_name);
        target.gameDesc = view.findViewById(R.id.fragment_game_detail_game_desc);
        target.gameCompany = view.findViewById(R.id.fragment_game_detail_game_company);
        target.scoreText = view.findViewById(R.id.fragment_game_detail_score);
        target.bottomLayout = view.findViewById(R.id.fragment_game_detail_bottom_layout);
        target.videoFrame = view.findViewById(R.id.fragment_game_detail_video_frame);
        target.devRecommendText = view.findViewById(R.id.fragment_game_detail_dev_recommend);
    }

    private void bindClickListeners(final GameDetailPagerFragment target, final View view) {
        // The publisher text view is both stored as gameCompany and made clickable; a missing id
        // throws while binding.
        view.findViewById(R.id.fragment_game_detail_game_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onPublisherClick();
            }
        });
    }

    private void bindExtras(final GameDetailPagerFragment target, final View view) {

    }

}
