/*
 * Configures the shared tab item base for the ranking tab: its name and animation view ids, its
 * idle icon, and the animation name "ranking".
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

import common.BaseTabItemView;

public class MainTabRankingItemView extends BaseTabItemView {

    public MainTabRankingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nameViewId = R.id.layout_main_tab_ranking_name;
        animationViewId = R.id.layout_main_tab_ranking_animation;
        normalIconRes = R.drawable.icon_main_tab_ranking_nor;
        animationName = "ranking";
    }


    /**
     * This override only defers to the base class, so selection behaves as it does in the base
     * class.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
