/*
 * Decorates a TextView with a pair of sign icons after the text is drawn. The left icon sits at
 * the left edge and the right icon at the right edge, both 20dp from the top.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class GameDetailDevRecommendView extends AppCompatTextView {

    /**
     * The top offset of both icons, converted once from 20dp to pixels.
     */
    private int mTop = DensityHelper.getInstance().dpToPx(20.0F);
    private Drawable leftSignIcon;
    private Drawable rightSignIcon;

    public GameDetailDevRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftSignIcon = getResources().getDrawable(R.drawable.icon_double_sign_left);
        rightSignIcon = getResources().getDrawable(R.drawable.icon_double_sign_right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icons are drawn after the text, so they cover it where they overlap.
        super.onDraw(canvas);
        int leftSignTop = mTop;
        int leftSignLeft = 0;
        int leftSignRight = leftSignLeft + rightSignIcon.getIntrinsicWidth();
        int leftSignBottom = leftSignTop + rightSignIcon.getIntrinsicHeight();
        leftSignIcon.setBounds(leftSignLeft, leftSignTop, leftSignRight, leftSignBottom);
        leftSignIcon.draw(canvas);

        // Aligns the right icon flush with the view's right edge.
        int rightSignLeft = getWidth() - rightSignIcon.getIntrinsicWidth();
        int rightSignTop = mTop;
        int rightSignRight = rightSignLeft + rightSignIcon.getIntrinsicWidth();
        int rightSignBottom = rightSignTop + rightSignIcon.getIntrinsicHeight();
        rightSignIcon.setBounds(rightSignLeft, rightSignTop, rightSignRight, rightSignBottom);
        rightSignIcon.draw(canvas);
    }

}
