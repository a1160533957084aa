package util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.fenrevel.market.util.DensityHelper;

/**
 * 在文本中追加固定宽度（dp）的空白
 */
public class SpacingHelper extends ReplacementSpan {

    private int width;

    private SpacingHelper(int width) {
        this.width = width;
    }

    public static void appendSpace(SpannableStringBuilder builder, float dp) {
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new SpacingHelper(DensityHelper.getInstance().dpToPx(dp)), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
