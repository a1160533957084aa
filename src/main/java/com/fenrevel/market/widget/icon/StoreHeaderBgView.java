/*
 * Image view whose height is forced to its minimum height plus the action bar height from
 * StatusBarHelper, whatever the parent asks for.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.fenrevel.market.util.StatusBarHelper;

public class StoreHeaderBgView extends ImageView {
    public StoreHeaderBgView(Context context) {
        super(context);
    }

    public StoreHeaderBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged; only the height becomes an exact value from
        // this sum.
        int margin = ViewCompat.getMinimumHeight(this) + StatusBarHelper.getInstance().mActionBarHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(margin, MeasureSpec.EXACTLY));
    }
}
