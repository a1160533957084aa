/*
 * Fills HomeEditorRecommendHolder's title view and its three recommendation item views by looking
 * them up in the source view, using the same IDs as the holder's @FindView annotations. The
 * constructor runs the view, listener and extra steps in that order, and the last two are empty.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.home.HomeEditorRecommendItemView;

public class HomeEditorRecommendViewBinder {
    public HomeEditorRecommendViewBinder(HomeEditorRecommendHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(HomeEditorRecommendHolder target, View source) {
        target.mTitleView = source.findViewById(R.id.fragment_home_editor_recommend_layout_title);
        // The array order fixes which slot receives which list element in the holder's bind.
        target.mRecommendItemViews = new HomeEditorRecommendItemView[]{
                source.findViewById(R.id.fragment_home_editor_recommend_layout_item_1),
                source.findViewById(R.id.fragment_home_editor_recommend_layout_item_2),
                source.findViewById(R.id.fragment_home_editor_recommend_layout_item_3),
        };
    }

    private void bindListeners(HomeEditorRecommendHolder target, View source) {

    }

    private void bindExtras(HomeEditorRecommendHolder target, View source) {

    }
}
