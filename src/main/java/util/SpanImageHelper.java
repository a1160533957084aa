package util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.fenrevel.market.text.CenteredImageSpan;

/**
 * 行内居中的图片，可追加到文本末尾
 */
public class SpanImageHelper extends CenteredImageSpan {

    private Drawable drawable;

    public SpanImageHelper(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
        this.drawable = drawable;
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public SpanImageHelper setBounds(int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        return this;
    }

    public SpanImageHelper setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public static void append(SpannableStringBuilder builder, Drawable drawable) {
        append(builder, new SpanImageHelper(drawable));
    }

    public static void append(SpannableStringBuilder builder, SpanImageHelper span) {
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
