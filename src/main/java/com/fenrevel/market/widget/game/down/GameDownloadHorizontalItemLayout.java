/*
 * Item layout that keeps the ConstraintLayout placement, except while the delete view is visible.
 * In that case it moves the download button to the right edge inside the right padding, at a
 * height derived from the delete view. Both views are looked up once after inflation, and onLayout
 * expects both ids to be present.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

public class GameDownloadHorizontalItemLayout extends GameDownloadItemBaseLayout {
    private View downButton, deleteView;

    public GameDownloadHorizontalItemLayout(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        downButton = findViewById(R.id.layout_download_horizontal_item_down_btn);
        deleteView = findViewById(R.id.layout_download_horizontal_item_del);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // While the delete view is shown, move the download button to the right edge
        if (deleteView.isShown()) {
            int left = getWidth() - getPaddingRight() - downButton.getMeasuredWidth();
            // Example: a height of 120 and a delete view bottom of 40 place the button's top at
            // 80.
            int top = getHeight() - deleteView.getBottom();
            int right = left + downButton.getMeasuredWidth();
            // Uses the button's measured width but its current height from the previous layout
            // pass.
            int bottom = top + downButton.getHeight();

            downButton.layout(left, top, right, bottom);
        }
    }
}
