/*
 * LinkSpan variant that adds an optional text size and fake bold on top of the link color
 * handling. Its Builder covers the whole text with one span. Clicking that span opens the
 * builder's link through PackageHelper, and while pressed it draws in the chosen color at half
 * alpha.
 */
package com.fenrevel.market.text.link;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.fenrevel.market.callback.face.OnLinkClickListener;
import com.fenrevel.market.util.PackageHelper;

public class ColoredLinkSpan extends LinkSpan {
    protected float textSize;
    protected boolean bold;

    public ColoredLinkSpan(OnLinkClickListener l) {
        super(l);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The base call sets the link or pressed color first; size and bold are then added to the
        // same paint.
        super.updateDrawState(tp);
        if (textSize > 0)   tp.setTextSize(textSize);
        tp.setFakeBoldText(bold);
    }

    public static class Builder {
        private String text;
        private String link;
        private int mTextColor;
        private float textSize;
        private boolean bold;

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder setTextSize(float size) {
            this.textSize = size;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public CharSequence build() {
            // text must be set before build, since both the builder and text.length() need it
            // non-null.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            int start = 0, end = text.length();

            ColoredLinkSpan span = new ColoredLinkSpan(new OnLinkClickListener() {
                @Override
                public void onClick() {
                    // With a null or empty link the click does nothing, so a span can be built
                    // without a URL.
                    if (TextUtils.isEmpty(link)) return;
                    PackageHelper.getInstance().openUrl(link);
                }
            });
            span.linkColor = mTextColor;
            // Keeps the RGB and replaces alpha with 128 of 255; e.g. color 0xFF336699 gives
            // pressed color 0x80336699.
            span.pressedColor = Color.argb(128, Color.red(mTextColor), Color.green(mTextColor), Color.blue(mTextColor));
            span.textSize = this.textSize;
            span.bold = this.bold;
            ssb.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            return ssb;
        }
    }
}
