package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 多个视图共用的小图形（角标、标签等），按需创建后缓存
 */
public class DrawableManager {

    private static DrawableManager instance = null;

    private Drawable badgeDrawable;
    private Drawable cornerDrawable;
    private Drawable shadowDrawable;
    private Map<String, Drawable> labelDrawables = new HashMap<>();
    private Map<String, Drawable> tagDrawables = new HashMap<>();

    public static DrawableManager getInstance() {
        synchronized (DrawableManager.class) {
            if (null == instance) {
                instance = new DrawableManager();
            }
        }
        return instance;
    }

    private static GradientDrawable shape(int color, int widthDp, int heightDp, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityHelper.getInstance().dpToPx(radiusDp));
        drawable.setSize(DensityHelper.getInstance().dpToPx(widthDp), DensityHelper.getInstance().dpToPx(heightDp));
        return drawable;
    }

    /**
     * 红点角标
     */
    public Drawable getBadgeDrawable() {
        if (badgeDrawable == null) {
            badgeDrawable = shape(0xFFFF4B4B, 8, 8, 4);
        }
        return badgeDrawable;
    }

    /**
     * 卡片左上角的标记
     */
    public Drawable getCornerDrawable() {
        if (cornerDrawable == null) {
            cornerDrawable = shape(0xFF3D9BFF, 16, 16, 3);
        }
        return cornerDrawable;
    }

    public Drawable getShadowDrawable() {
        if (shadowDrawable == null) {
            shadowDrawable = shape(0x1A000000, 36, 36, 6);
        }
        return shadowDrawable;
    }

    /**
     * 标题旁的文字标签（蓝底白字）
     */
    public Drawable getLabelDrawable(String label) {
        Drawable drawable = labelDrawables.get(label);
        if (drawable == null) {
            drawable = textBadge(label, 0xFF3D9BFF);
            labelDrawables.put(label, drawable);
        }
        return drawable;
    }

    /**
     * 时间线上的文字标签（橙底白字）
     */
    public Drawable getTagDrawable(String tag) {
        Drawable drawable = tagDrawables.get(tag);
        if (drawable == null) {
            drawable = textBadge(tag, 0xFFFF8A3D);
            tagDrawables.put(tag, drawable);
        }
        return drawable;
    }

    private static Drawable textBadge(String text, int color) {
        return new BadgeBuilder()
                .setTextLayout(new TextLayoutBuilder()
                        .text(text)
                        .setTextSize(DensityHelper.getInstance().dpToPx(10))
                        .setTextColor(Color.WHITE)
                        .setWidth(DensityHelper.getInstance().getDisplayMetrics().widthPixels)
                        .setSingleLine(true)
                        .build())
                .setPaddingLeft(DensityHelper.getInstance().dpToPx(4))
                .setPaddingRight(DensityHelper.getInstance().dpToPx(4))
                .setHeight(DensityHelper.getInstance().dpToPx(15))
                .setCornerRadius(DensityHelper.getInstance().dpToPx(2))
                .setBackgroundColor(color);
    }
}
