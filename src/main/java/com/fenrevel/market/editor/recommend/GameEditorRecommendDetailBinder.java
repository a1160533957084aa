/*
 * Looks up the editor-recommendation detail screen's eight views in the inflated layout by
 * resource id and writes each straight into the fragment's protected fields, using the same ids as
 * the fragment's @FindView annotations.
 */
package com.fenrevel.market.editor.recommend;

import android.view.View;

import com.gamebox.shiba.R;

public class GameEditorRecommendDetailBinder {
    /**
     * Runs the three binding steps in a fixed order, so the view fields are already set before the
     * listener and state steps run.
     */
    public GameEditorRecommendDetailBinder(GameEditorRecommendDetailFragment fragment, View view) {
        bindViews(fragment, view);
        bindListeners(fragment, view);
        bindState(fragment, view);
    }

    private void bindViews(GameEditorRecommendDetailFragment fragment, View view) {
        // The fields are assigned directly, so this class must stay in the fragment's package for
        // the protected access to compile.
        fragment.headerIcon = view.findViewById(R.id.fragment_game_editor_recommend_detail_layout_header_icon);
        fragment.titleView = view.findViewById(R.id.fragment_game_editor_recommend_detail_layout_title);
        fragment.scrollView = view.findViewById(R.id.fragment_game_editor_recommend_detail_layout_scroll);
        fragment.contentLayout = view.findViewById(R.id.fragment_game_editor_recommend_detail_layout_content);
        fragment.videoLayout = view.findViewById(R.id.fragment_game_editor_recommend_video_content);
        fragment.allGameLayout = view.findViewById(R.id.fragment_game_editor_recommend_all_game_layout);
        fragment.allGameContent = view.findViewById(R.id.fragment_game_editor_recommend_all_game_layout_content);
        fragment.allGameCloseView = view.findViewById(R.id.fragment_game_editor_recommend_all_game_layout_close);
    }

    private void bindListeners(GameEditorRecommendDetailFragment fragment, View view) {
    }

    private void bindState(GameEditorRecommendDetailFragment fragment, View view) {
    }
}
