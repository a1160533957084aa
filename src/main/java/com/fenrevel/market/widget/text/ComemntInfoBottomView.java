/*
 * Paints the bottom bar of a comment view, with the text of the underlying TextView drawn on top.
 * onLayout sizes everything from the view's width and height: a top divider strip, a full
 * background, two icons and a reply-field rectangle. onDraw paints those shapes first and then
 * calls super, so the text appears over them. The bar's right end is split into two squares, each
 * as wide as the view is tall, holding the image icon on the far right and the face icon to its
 * left.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;

public class ComemntInfoBottomView extends AppCompatTextView {

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Drawable faceIcon;
    protected Drawable imageIcon;
    protected Drawable backgroundDrawable;
    protected int replyBgColor;
    protected RectF replyBgRect = new RectF();
    protected int lineColor;
    protected RectF lineRect = new RectF();

    public ComemntInfoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        faceIcon = getResources().getDrawable(R.drawable.icon_comment_face);
        imageIcon = getResources().getDrawable(R.drawable.icon_comment_image);

        // The resource is a color, loaded as a drawable so it can be bounded and drawn like the
        // icons.
        backgroundDrawable = getResources().getDrawable(R.color.color_common_white);
        replyBgColor = getResources().getColor(R.color.color_comment_reply_bg);
        lineColor = getResources().getColor(R.color.color_line);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // Background, divider, reply box and icons are painted in this order, so later items cover
        // earlier ones where they overlap.
        backgroundDrawable.draw(canvas);

        mPaint.setColor(lineColor);
        canvas.drawRect(lineRect, mPaint);

        mPaint.setColor(replyBgColor);
        canvas.drawRect(replyBgRect, mPaint);

        faceIcon.draw(canvas);
        imageIcon.draw(canvas);

        canvas.restore();

        // Calling super last draws the TextView's text over the custom shapes, not under them.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Divider strip along the top edge, full width and common_line high.
        lineRect.left = 0;
        lineRect.top = 0;
        lineRect.right = getWidth();
        lineRect.bottom = getResources().getDimension(R.dimen.common_line);

        // Centres the icon in the rightmost square of side getHeight(). With width 300, height 40
        // and a 24-px icon, imageLeft = 300 - 40 + 8 = 268.
        int imageLeft = getWidth() - getHeight() + (getHeight() - imageIcon.getIntrinsicWidth()) / 2;
        int imageTop = 0 + (getHeight() - imageIcon.getIntrinsicHeight()) / 2;
        int imageRight = imageLeft + imageIcon.getIntrinsicWidth();
        int imageBottom = imageTop + imageIcon.getIntrinsicHeight();
        imageIcon.setBounds(imageLeft, imageTop, imageRight, imageBottom);

        // Same centring one square further left. With the numbers above, faceLeft = 300 - 80 + 8 =
        // 228.
        int faceLeft = getWidth() - getHeight() - getHeight() + (getHeight() - faceIcon.getIntrinsicWidth()) / 2;
        int faceTop = 0 + (getHeight() - faceIcon.getIntrinsicHeight()) / 2;
        int faceRight = faceLeft + faceIcon.getIntrinsicWidth();
        int faceBottom = faceTop + faceIcon.getIntrinsicHeight();
        faceIcon.setBounds(faceLeft, faceTop, faceRight, faceBottom);

        int backgroundLeft = 0;
        int backgroundRight = getWidth();
        int backgroundTop = 0;
        int backgroundBottom = getHeight();
        backgroundDrawable.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);

        // Inset applied to both the top and the bottom of the reply box.
        float replyBgSpacing = getResources().getDimension(R.dimen.common_line_large);

        replyBgRect.left = getResources().getDimension(R.dimen.common_margin);
        replyBgRect.top = replyBgSpacing;
        // The reply box stops where the two icon squares begin, for example at 300 - 80 = 220.
        replyBgRect.right = getWidth() - getHeight() - getHeight();
        replyBgRect.bottom = getHeight() - replyBgSpacing;
    }
}
