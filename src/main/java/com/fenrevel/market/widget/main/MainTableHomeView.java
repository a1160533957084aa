/*
 * The home tab item. It switches between four looks (select, normal, go-to-top and
 * today-recommend), each with its own icon or animation and label text, and it remembers the
 * current status. A home drawable supplied from outside replaces the animation in the
 * today-recommend look, and it is re-applied at once when that look is showing.
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

import common.BaseTabItemView;
import common.MainTabStatus;

public class MainTableHomeView extends BaseTabItemView {

    /**
     * The tab starts in the selected status, so a first applyStatus(STATUS_SELECT) call does
     * nothing.
     */
    private MainTabStatus.TabStatus status = MainTabStatus.TabStatus.STATUS_SELECT;
    private Drawable homeDrawable;

    public MainTableHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameViewId = R.id.layout_main_tab_home_name;
        animationViewId = R.id.layout_main_tab_home_animation;
        normalIconRes = R.drawable.icon_main_tab_home_nor;

        animationName = "home";
    }

    public void applyStatus(MainTabStatus.TabStatus status) {
        // Applying the status already held returns early, so the animation is not restarted.
        // STATUS_RESET never equals the stored status, so it always gets past this check.
        if (this.status.equals(status)) {
            return;
        }

        // reset re-applies the current status
        if (MainTabStatus.TabStatus.STATUS_RESET == status) {
            // RESET is swapped for the stored status, so the same look is rebuilt. For example, if
            // the tab is in TODAY_RECOMMEND, a RESET redraws TODAY_RECOMMEND with the latest
            // homeDrawable.
            status = this.status;
        }

        // Any running animation is stopped before the view is switched to a new animation or a
        // still image.
        cancelAnimation();
        switch (status) {
            case STATUS_GOTO_TOP:
                this.status = status;
                animationView.setAnimation("back_top");
                playAnimation();
                nameView.setText(R.string.text_main_tab_goto_top);
                break;
            case STATUS_TODAY_RECOMMEND:
                this.status = status;
                // When a drawable has been supplied, it is shown as a still image instead of the
                // "home" animation, and nothing is played.
                if (homeDrawable != null) {
                    animationView.setImageDrawable(homeDrawable);
                } else {
                    animationView.setAnimation("home");
                }
                nameView.setText(R.string.text_main_tab_today_recommend);
                break;
            case STATUS_NORMAL:
                this.status = status;
                animationView.setImageResource(R.drawable.icon_main_tab_home_nor);
                nameView.setText(R.string.text_main_tab_recommend);
                break;
            case STATUS_SELECT:
                this.status = status;
                animationView.setAnimation("home");
                playAnimation();
                nameView.setText(R.string.text_main_tab_recommend);
                break;
            // Statuses not listed above leave the stored status and the visuals unchanged.
            default:
                break;
        }
    }

    public void setHomeDrawable(Drawable homeDrawable) {
        this.homeDrawable = homeDrawable;
        // The drawable is only re-applied at once when the today-recommend look is showing. In
        // other states it waits for the next switch to TODAY_RECOMMEND.
        if (MainTabStatus.TabStatus.STATUS_TODAY_RECOMMEND == status) {
            applyStatus(MainTabStatus.TabStatus.STATUS_RESET);
        }
    }

    public MainTabStatus.TabStatus getStatus() {
        return status;
    }
}
