/*
 * Collapsing toolbar layout that, after each normal measure, forces its minimum height to the
 * action-bar height dimension plus StatusBarHelper's mActionBarHeight.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenrevel.market.util.StatusBarHelper;

import java.lang.reflect.Field;

public class GameDetailCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public GameDetailCollapsingToolbarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            // The collapsed floor is the toolbar height plus the value held in StatusBarHelper.
            int minHeight = getResources().getDimensionPixelOffset(R.dimen.common_actionbar_height)
                    + StatusBarHelper.getInstance().mActionBarHeight;

            // Writes View's private mMinHeight field through reflection after super has measured.
            // If the field cannot be found or set, the exception is printed and the measured size
            // from super stands.
            Field field = View.class.getDeclaredField("mMinHeight");
            field.setAccessible(true);
            field.set(GameDetailCollapsingToolbarLayout.this, minHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
