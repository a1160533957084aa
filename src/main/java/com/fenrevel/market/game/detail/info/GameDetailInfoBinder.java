/*
 * Connects GameDetailInfoFragment to its inflated layout by looking up each view by resource id
 * and storing it in the fragment's fields, then forwarding two clicks to the fragment's handlers.
 * The constructor does all of this at once, so it must run after the layout is inflated and before
 * the fragment's lazyLoad reads those fields. The ids here match the @FindView and @ViewClick
 * annotations on the fragment, so a change to one side must be mirrored on the other.
 */
package com.fenrevel.market.game.detail.info;

import android.view.View;

import com.gamebox.shiba.R;

public class GameDetailInfoBinder {

    public GameDetailInfoBinder(final GameDetailInfoFragment target, final View view) {

        // Fields come first, then listeners; neither step depends on the other, but both need
        // every id present in the given view.
        bindFields(target, view);
        bindClickListeners(target, view);
        bindExtras(target, view);
    }

    private void bindFields(final GameDetailInfoFragment target, final View view) {
        // View.findViewById returns a generic type, so each result is cast to the field's declared
        // type on assignment, and a layout/field type mismatch fails here with a
        // ClassCastException.
        target.adapterText = view.findViewById(R.id.fragment_game_detail_info_adapter);
        target.editorNotice = view.findViewById(R.id.fragment_game_detail_info_editor_notice);
        target.gameIntro = view.findViewById(R.id.fragment_game_detail_info_game_intro);
        target.pictureLayout = view.findViewById(R.id.fragment_game_detail_info_game_pictures);
        target.tagLayout = view.findViewById(R.id.fragment_game_detail_info_game_tag);
        target.versionName = view.findViewById(R.id.fragment_game_detail_info_game_version_name);
        target.versionTagLayout = view.findViewById(R.id.fragment_game_detail_info_game_version_tag);
        target.updateTime = view.findViewById(R.id.fragment_game_detail_info_game_update_time);
        target.updateLogDesc = view.findViewById(R.id.fragment_game_detail_info_game_update_log_desc);
        target.interrelatedLayout = view.findViewById(R.id.fragment_game_detail_info_game_interrelated_layout);
        target.interrelatedContent = view.findViewById(R.id.fragment_game_detail_info_game_interrelated_content);
        target.recommendLayout = view.findViewById(R.id.fragment_game_detail_info_game_recommend_layout);
        target.recommendTitle = view.findViewById(R.id.fragment_game_detail_info_game_recommend_title);
        target.recommendContent = view.findViewById(R.id.fragment_game_detail_info_game_recommend_content);
        target.flagLayout = view.findViewById(R.id.fragment_game_detail_info_game_flag_layout);
        target.versionLine = view.findViewById(R.id.fragment_game_detail_info_game_version_line);
    }

    private void bindClickListeners(final GameDetailInfoFragment target, final View view) {
        // The listener is set on the view returned by the lookup, so a missing id throws a
        // NullPointerException while the binder is being constructed.
        view.findViewById(R.id.fragment_game_detail_info_game_update_log_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onUpdateLogMoreClick(v);
            }
        });

        // The recommend title is both stored in target.recommendTitle above and made clickable
        // here.
        view.findViewById(R.id.fragment_game_detail_info_game_recommend_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onRecommendTitleClick(v);
            }
        });
    }

    private void bindExtras(final GameDetailInfoFragment target, final View view) {

    }

}
