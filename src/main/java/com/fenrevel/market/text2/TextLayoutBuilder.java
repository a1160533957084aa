/*
 * Builds an Android StaticLayout from text and styling set through chained setters. Most setters
 * only store a field that build reads later, but the shadow and underline setters write straight
 * to the shared TextPaint. build applies size, colour and bold to the paint and may narrow the
 * width to the text. It then either ellipsizes the text to one line, or lays out several lines
 * and, when they exceed maxLines, cuts the text and lays it out again. build writes the cut text
 * and narrowed width back into the fields, so a later build starts from those values.
 */
package com.fenrevel.market.text2;

import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 文本视图构建器
 */
public class TextLayoutBuilder {

    /**
     * Stays 0 unless setTextSize is called, and build always copies it into the paint.
     */
    private float           textSize           = 0;
    private int             mTextColor         = 0;
    private boolean         bold               = false;
    /**
     * Layout width in pixels. wrapContent can only lower it, never raise it.
     */
    private int             width              = 0;
    private float           lineSpacingMultiplier = 1.0f;
    private float           lineSpacingExtra      = 0.0f;
    /**
     * MAX_VALUE means no line limit, so the cutting branch in build never runs.
     */
    private int             maxLines           = Integer.MAX_VALUE;
    private boolean         ellipsizeEnd       = false;
    private Layout.Alignment alignment         = Layout.Alignment.ALIGN_NORMAL;
    /**
     * One paint serves the builder's whole lifetime, so shadow and underline set on it persist
     * across builds.
     */
    private TextPaint       paint              = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence    text               = null;
    private boolean         singleLine         = false;
    private boolean         includeFontPadding = false;
    private boolean         wrapContent        = false;
    private int             ellipsizeColor     = 0;

    public TextLayoutBuilder() {
    }

    public TextLayoutBuilder text(CharSequence t) {
        text = t;
        return this;
    }

    public TextLayoutBuilder setText(CharSequence t) {
        return text(t);
    }

    public TextLayoutBuilder setTextSize(float size) {
        textSize = size;
        return this;
    }

    public TextLayoutBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public TextLayoutBuilder setBold(boolean b) {
        bold = b;
        return this;
    }

    public TextLayoutBuilder setWidth(int w) {
        width = w;
        return this;
    }

    public TextLayoutBuilder setMaxLines(int max) {
        maxLines = max;
        return this;
    }

    public TextLayoutBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TextLayoutBuilder setLineSpacingExtra(float extra) {
        lineSpacingExtra = extra;
        return this;
    }

    public TextLayoutBuilder setEllipsizeEnd(boolean end) {
        ellipsizeEnd = end;
        return this;
    }

    public TextLayoutBuilder setSingleLine(boolean single) {
        singleLine = single;
        return this;
    }

    public TextLayoutBuilder setShadowLayer(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    public TextLayoutBuilder setUnderline(boolean underline) {
        paint.setUnderlineText(underline);
        return this;
    }

    public TextLayoutBuilder setIncludeFontPadding(boolean include) {
        includeFontPadding = include;
        return this;
    }

    /**
     * The layout is only as wide as its text, at most the set width.
     */
    public TextLayoutBuilder setWrapContent(boolean wrap) {
        wrapContent = wrap;
        return this;
    }

    /**
     * Colour of the ellipsis added when the text is cut; 0 keeps the text colour.
     */
    public TextLayoutBuilder setEllipsizeColor(int color) {
        ellipsizeColor = color;
        return this;
    }

    public Layout build() {

        // Null text becomes an empty string so the layouts below always receive a CharSequence.
        if (text == null)
            text = "";

        paint.setTextSize(textSize);
        paint.setColor(mTextColor);
        paint.setFakeBoldText(bold);
        if (wrapContent) {
            // For example, a width of 200 with text measuring 120.3 px gives ceil 121, so the
            // width becomes 121. Text measuring 250 px keeps the width at 200.
            width = Math.min(width, (int) Math.ceil(Layout.getDesiredWidth(text, paint)));
        }

        if (singleLine) {
            // Single-line mode cuts the text to the width with TextUtils' end ellipsis, and it
            // does not use maxLines or ellipsizeColor.
            text = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
            return new StaticLayout(text, 0, text.length(), paint, width,
                                    alignment, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding, TextUtils.TruncateAt.MARQUEE, 0);
        } else {
            StaticLayout layout = new StaticLayout(text, paint, width, alignment, lineSpacingMultiplier,
                                                   lineSpacingExtra, includeFontPadding);
            // 判断行数，看是否需要重新计算
            if (layout.getLineCount() > maxLines) {
                if (ellipsizeEnd) {
                    // Finds the character on the last allowed line, index maxLines-1, at the x
                    // where the ellipsis must start. For example, a width of 300 and an ellipsis
                    // 18 px wide give x 282, and the text is cut at that offset before three dots
                    // are appended.
                    int linestart = layout.getOffsetForHorizontal(maxLines - 1, width
                            - paint.measureText(ELLIPSIS));
                    // Concatenating with a String yields a plain String, so any spans in the input
                    // text are lost here.
                    text = text.subSequence(0, linestart) + ELLIPSIS;
                    if (ellipsizeColor != 0) {
                        SpannableString colored = new SpannableString(text);
                        // The span runs from the cut offset to the end, which covers exactly the
                        // three appended dots.
                        colored.setSpan(new ForegroundColorSpan(ellipsizeColor), linestart, text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text = colored;
                    }
                } else {
                    // Without an ellipsis, the text is cut at the character found at the full
                    // width of the last allowed line.
                    int linestart = layout.getOffsetForHorizontal(maxLines - 1, width);
                    text = text.subSequence(0, linestart);
                }

                // The layout is rebuilt from the shortened text and returned without its line
                // count being checked again.
                layout = new StaticLayout(text, paint, width, alignment, lineSpacingMultiplier,
                                          lineSpacingExtra, includeFontPadding);
            }
            return layout;
        }
    }



    // ellipsize string
    public static final String ELLIPSIS = "...";

}
