/*
 * A text view that draws a notice icon 8dp from its left edge, vertically centred within the
 * view's minimum height rather than its actual height. onLayout sets the icon's bounds, and onDraw
 * paints it over the text.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class GameInfoEditorNoticeView extends AppCompatTextView {

    private Drawable noticeIcon;
    private int mPaddingLeft = 0;

    public GameInfoEditorNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        noticeIcon = getResources().getDrawable(R.drawable.icon_game_info_notice);
        mPaddingLeft = DensityHelper.getInstance().dpToPx(8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        noticeIcon.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For example, a minimum height of 40 and an icon height of 16 give top 12, so on a taller
        // view the icon stays near the top. With no minimum height the top is negative, for
        // example (0 - 16) / 2 = -8.
        int left1 = mPaddingLeft,
                top1 = (ViewCompat.getMinimumHeight(this) - noticeIcon.getIntrinsicHeight()) / 2,
                right1 = left1 + noticeIcon.getIntrinsicWidth(),
                bottom1 = top1 + noticeIcon.getIntrinsicHeight();
        noticeIcon.setBounds(left1, top1, right1, bottom1);
    }
}
