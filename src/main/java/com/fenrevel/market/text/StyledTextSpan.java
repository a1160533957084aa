/*
 * Character style that can set a color, a size and fake bold on the paint. Its Builder formats a
 * text with one argument and styles the argument's first occurrence, or the whole text when there
 * is no argument. It can then append a suffix run through LinkSpan.Builder, so the suffix is
 * parsed as HTML with links.
 */
package com.fenrevel.market.text;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.text.link.LinkSpan;

public class StyledTextSpan extends CharacterStyle {
    protected int mTextColor;
    protected float textSize;
    protected boolean bold;

    @Override
    public void updateDrawState(TextPaint tp) {
        // Color 0 and sizes of 0 or less mean "leave the paint as is", so color 0 can never be
        // applied through this span.
        if (mTextColor != 0)   tp.setColor(mTextColor);
        if (textSize > 0)   tp.setTextSize(textSize);
        // Bold is always written, so false actively turns fake bold off on the paint.
        tp.setFakeBoldText(bold);
    }

    public StyledTextSpan setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public StyledTextSpan setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public StyledTextSpan withTextColor(int textColor) {
        mTextColor = textColor;

        return this;
    }

    public static class Builder {
        private String text;
        private String formatArg;
        private String suffix;
        private int mTextColor;
        private float textSize;
        private boolean bold;

        public Builder setTextRes(int res) {
            // Resources come from the application-wide instance, so the builder needs no Context
            // but BoxApplication.instance must already be set.
            text = BoxApplication.instance.getResources().getString(res);
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setFormatArg(String formatArg) {
            this.formatArg = formatArg;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder setColorRes(int res) {
            mTextColor = BoxApplication.instance.getResources().getColor(res);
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
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String format;
            int start = 0, end;
            // With no argument the whole text is styled; text must be non-null here or length()
            // throws.
            if (TextUtils.isEmpty(formatArg)) {
                format = text;
                end = text.length();
            } else {
                // Example: text "Get %s coins", argument "50" gives "Get 50 coins", start 4, end
                // 6. indexOf finds the first match, so text "5 of %s" with argument "5" styles
                // index 0. If the argument is absent from the result, start is -1 and setSpan
                // throws.
                format = String.format(text, formatArg);
                start = format.toString().indexOf(formatArg);
                end = start + formatArg.length();
            }
            ssb.append(format);

            StyledTextSpan span = new StyledTextSpan();
            span.mTextColor = this.mTextColor;
            span.textSize = this.textSize;
            span.bold = this.bold;
            ssb.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The suffix is appended after the span is set; SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // style from spreading onto text added at its end.
            if (!TextUtils.isEmpty(suffix)) {
                ssb.append(new LinkSpan.Builder().setSequence(suffix).build());
            }
            return ssb;
        }
    }
}
