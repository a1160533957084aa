/*
 * A weighted tab bar that can carry a numeric badge. setBadgeCount measures the count at 9dp, lays
 * it out in white, wraps it with a background sized to the text plus 8dp through BadgeBuilder,
 * keeps the result and the tab index, and requests a redraw; the per-item content hook draws
 * nothing.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.galmemex.views.text.tabwidget.ItemWeightWidget;
import com.galmemex.views.text.tabwidget.TabWidget;
import com.fenrevel.market.application.BoxApplication;

import util.BadgeBuilder;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

/**
 * 游戏详情Tab组件
 */
public class GameDetailTabWidget extends ItemWeightWidget {

    private Drawable badgeDrawable;
    /**
     * Tab position passed to the latest setBadgeCount call.
     */
    private int mIndex;

    public GameDetailTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count, int index) {
        this.mIndex = index;

        String str = String.valueOf(count);

        Paint mPaint = new Paint();
        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(9.0f));

        float textWidth = mPaint.measureText(str);
        int backHeight = DensityHelper.getInstance().dpToPx(9.0f);
        // Badge width is the text width plus 8dp and its height a fixed 9dp; at 3x density a count
        // of 12 measuring 30px gives 54 by 27.
        int backWidth = (int) (textWidth + DensityHelper.getInstance().dpToPx(8.0f));
        Layout textLayout = new TextLayoutBuilder()
                .text(str)
                .setTextColor(Color.WHITE)
                .setTextSize(DensityHelper.getInstance().dpToPx(9.0f))
                .setWidth(BoxApplication.sInstance.widthPixels)
                .build();

        badgeDrawable = new BadgeBuilder()
                .setTextLayout(textLayout)
                .setVisible(true)
                .setPadding(15)
                .setBackground(BoxApplication.sInstance.getResources().getDrawable(R.drawable.shape_home_update_flag))
                .setWidth(backWidth)
                .setHeight(backHeight);

        invalidate();
    }

    @Override
    public void onDrawItemContent(Canvas canvas, TabWidget.TabItem tabItem, int position, float x, float y) {
    }
}
