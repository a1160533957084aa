package util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.fenrevel.market.application.BoxApplication;
import com.gamebox.shiba.R;

/**
 * 评论里的星级：在 width x height 的范围内画 max 颗星，整数部分为满星，其余为空星，
 * 小数部分为裁剪后的满星（与 CustomRatingBar 的画法相同，paddingLeft 为星与星的间距）
 */
public class RatingBarDrawable {

    private Drawable emptyStarDrawable = BoxApplication.instance.getResources().getDrawable(R.drawable.icon_star_big_empty);
    private Drawable fullStarDrawable = BoxApplication.instance.getResources().getDrawable(R.drawable.icon_star_small);

    private int max = 5;
    private float rating = 0;
    private int width = 0;
    private int height = 0;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    public void setRating(int max, float rating) {
        this.max = max;
        this.rating = rating;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void drawRating(Canvas canvas) {
        if (max <= 0) {
            return;
        }
        int top = paddingTop;
        int bottom = height - paddingBottom;
        int childWidth = (width - paddingRight - paddingLeft * (max - 1)) / max;
        int ratingCount = (int) rating;
        int left = 0;
        for (int i = 0; i < max; i++) {
            Drawable star = i < ratingCount ? fullStarDrawable : emptyStarDrawable;
            star.setBounds(left, top, left + childWidth, bottom);
            star.draw(canvas);
            left += childWidth + paddingLeft;
        }
        int rightLimit = (int) ((rating - ratingCount) * childWidth);
        if (rightLimit > 0 && ratingCount < max) {
            left = ratingCount * (childWidth + paddingLeft);
            canvas.save();
            canvas.clipRect(left, top, left + rightLimit, bottom);
            fullStarDrawable.setBounds(left, top, left + childWidth, bottom);
            fullStarDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
