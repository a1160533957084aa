package util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.fenrevel.market.util.CornerPathFactory;

/**
 * 角标：背景（图片或圆角色块）上画图标与一行文字，设置项链式返回自身
 */
public class BadgeBuilder extends Drawable {

    private Layout textLayout;
    private Drawable icon;
    private int iconPadding;
    private Drawable background;
    private int backgroundColor;
    private float cornerRadiusX;
    private float cornerRadiusY;
    private boolean fullRounded;
    private int cornerFlags;
    private int paddingLeft;
    private int paddingRight;
    private int paddingVertical;
    private int width;
    private int height;
    private boolean centerText;
    private boolean visible = true;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public BadgeBuilder setTextLayout(Layout layout) {
        textLayout = layout;
        return this;
    }

    public BadgeBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public BadgeBuilder setIconPadding(int padding) {
        iconPadding = padding;
        return this;
    }

    public BadgeBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public BadgeBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BadgeBuilder setCornerRadius(float radius) {
        cornerRadiusX = radius;
        cornerRadiusY = radius;
        return this;
    }

    public BadgeBuilder setCornerRadiusX(float radius) {
        cornerRadiusX = radius;
        return this;
    }

    public BadgeBuilder setCornerRadiusY(float radius) {
        cornerRadiusY = radius;
        return this;
    }

    public BadgeBuilder setFullRounded(boolean fullRounded) {
        this.fullRounded = fullRounded;
        return this;
    }

    /**
     * 只圆这些角，取值同 CornerPathFactory；0 为四角都圆
     */
    public BadgeBuilder setFlags(int flags) {
        cornerFlags = flags;
        return this;
    }

    public BadgeBuilder setPadding(int padding) {
        paddingLeft = padding;
        paddingRight = padding;
        paddingVertical = padding;
        return this;
    }

    public BadgeBuilder setHorizontalPadding(int padding) {
        paddingLeft = padding;
        paddingRight = padding;
        return this;
    }

    public BadgeBuilder setPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public BadgeBuilder setPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public BadgeBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public BadgeBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public BadgeBuilder setCenterText(boolean centerText) {
        this.centerText = centerText;
        return this;
    }

    public BadgeBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    private float getTextWidth() {
        return textLayout == null || textLayout.getLineCount() == 0 ? 0 : textLayout.getLineWidth(0);
    }

    private int getIconWidth() {
        return icon == null ? 0 : icon.getIntrinsicWidth() + iconPadding;
    }

    @Override
    public int getIntrinsicWidth() {
        if (width > 0) {
            return width;
        }
        return (int) (paddingLeft + getIconWidth() + getTextWidth() + paddingRight + 0.5f);
    }

    @Override
    public int getIntrinsicHeight() {
        if (height > 0) {
            return height;
        }
        int textHeight = textLayout == null ? 0 : textLayout.getHeight();
        int iconHeight = icon == null ? 0 : icon.getIntrinsicHeight();
        return Math.max(textHeight, iconHeight) + paddingVertical * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        Rect bounds = getBounds();
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        } else if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
            rectF.set(bounds);
            if (fullRounded) {
                float radius = bounds.height() / 2f;
                canvas.drawRoundRect(rectF, radius, radius, paint);
            } else if (cornerFlags != 0) {
                canvas.drawPath(CornerPathFactory.createRoundedPath(bounds.left, bounds.top, bounds.right,
                        bounds.bottom, cornerRadiusX, cornerFlags), paint);
            } else {
                canvas.drawRoundRect(rectF, cornerRadiusX, cornerRadiusY, paint);
            }
        }

        float contentWidth = getIconWidth() + getTextWidth();
        float x = centerText ? bounds.left + (bounds.width() - contentWidth) / 2f : bounds.left + paddingLeft;
        if (icon != null) {
            int top = bounds.top + (bounds.height() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds((int) x, top, (int) x + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            icon.draw(canvas);
            x += getIconWidth();
        }
        if (textLayout != null) {
            canvas.save();
            canvas.translate(x, bounds.top + (bounds.height() - textLayout.getHeight()) / 2f);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
