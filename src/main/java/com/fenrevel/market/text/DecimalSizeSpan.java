package com.fenrevel.market.text;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.fenrevel.market.util.DensityHelper;

public class DecimalSizeSpan extends CharacterStyle {
    private float textSize;
    
    @Override
    public void updateDrawState(TextPaint tp) {
        // size is in dp and is converted to px each time the span is drawn.
        tp.setTextSize(DensityHelper.getInstance().dpToPx(textSize));
    }

    public static CharSequence create(float val, float size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // One decimal place, so 4.56 becomes "4.6". The span covers only the digit after the decimal separator,
        // which here is range 2..3.
        String text = String.format("%.1f", val);
        ssb.append(text);

        int start = ssb.length() - 1;
        int end = start + 1;

        DecimalSizeSpan span = new DecimalSizeSpan();
        span.textSize = size;

        ssb.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
