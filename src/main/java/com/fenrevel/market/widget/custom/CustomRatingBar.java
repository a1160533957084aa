/*
 * Draws a rating bar with its own star drawables instead of the base progress drawable. Whole
 * stars use the full image, the remaining slots use the empty image, and a clipped full star
 * covers the fraction of the next star. Touch handling stays with AppCompatRatingBar, which
 * updates the rating. onTouchEvent then enforces a minimum of one and repaints, and setProgress
 * repaints whenever the value changes.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.gamebox.shiba.R;

public class CustomRatingBar extends AppCompatRatingBar {

    protected Drawable emptyStarDrawable = getResources().getDrawable(R.drawable.icon_star_big_empty);

    protected Drawable fullStarDrawable = getResources().getDrawable(R.drawable.icon_star_small);

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();

        int left = 0;
        int right = 0;
        // Left padding doubles as the gap between stars. With a width of 200, padding 10 and 5
        // stars, each star is (200 − 40) / 5 = 32 px wide.
        int childWidth = (getWidth() - getPaddingLeft() * (getNumStars() - 1)) / getNumStars();

        int ratingCount = (int) getRating();

        for (int i = 0; i < ratingCount; i++) {
            right = left + childWidth;
            fullStarDrawable.setBounds(left, top, right, bottom);
            fullStarDrawable.draw(canvas);
            left = right + getPaddingLeft();
        }

        for (int i = ratingCount; i < getNumStars(); i++) {
            right = left + childWidth;
            emptyStarDrawable.setBounds(left, top, right, bottom);
            emptyStarDrawable.draw(canvas);
            left = right + getPaddingLeft();
        }

        canvas.restore();

        // The fractional rating is converted to pixels. A rating of 3.5 with 32 px stars gives 16
        // px, starting at 3·32 + 3·10 = 126, so pixels 126–142 of the fourth star are repainted
        // full.
        int rightLimit = (int) ((getRating() - ratingCount) * childWidth);

        if (rightLimit > 0) {
            canvas.save();
            left = (childWidth * ratingCount + (ratingCount * getPaddingLeft()));
            right = rightLimit + left;
            // Newer platform levels reject replace-style clip operations, so only the plain
            // rectangle form is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(left, top, right, bottom);
            } else {
                canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);
            }
            right = left + childWidth;
            fullStarDrawable.setBounds(left, top, right, bottom);
            fullStarDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (!isIndicator()) {
            // After a touch, any rating at or below 1 is raised to 1, so a user cannot select zero
            // stars.
            if (getRating() <= 1) {
                setRating(1);
            }
            invalidate();
        }
        return result;
    }

    @Override
    public void setRating(float rating) {
        super.setRating(rating);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // RatingBar routes rating changes through setProgress, so invalidating here makes onDraw
        // pick up every new value.
        super.setProgress(progress);
        invalidate();
    }

}
