/*
 * Pressable span that draws in a link color, switches to a pressed color while pressed, and runs
 * its listener on click. fromHtml and Builder.build both parse the string with Html.fromHtml,
 * newlines having first become <br>. Both then place a LinkSpan over each URLSpan range, so a
 * click opens that URL through PackageHelper. The Builder can also place a RemoteImageSpan over
 * each parsed ImageSpan. setHtmlText installs LinkTouchHandler as the movement method, the path by
 * which touches reach these spans.
 */
package com.fenrevel.market.text.link;

import android.content.Context;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Html.TagHandler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.face.OnLinkClickListener;
import com.fenrevel.market.text.RemoteImageSpan;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ViewUtils;

public class LinkSpan extends PressableSpan {
    protected int linkColor;
    protected int pressedColor;
    protected OnLinkClickListener listener;

    public LinkSpan(OnLinkClickListener l) {
        listener = l;

        // Defaults: pressable on, and the pressed color is the link color with alpha 0x80 in place
        // of 0xFF.
        pressable = true;
        linkColor = 0xFF5AADF9;
        pressedColor = 0x805AADF9;
    }

    @Override
    public void onClick(View widget) {
        // The listener must be non-null; every constructor caller shown passes one.
        listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);

        // Both flags must hold for the pressed color; a span marked not pressable keeps the link
        // color even while pressed.
        if (pressed && pressable)
            tp.setColor(pressedColor);
        else
            tp.setColor(linkColor);
    }

    public static void setHtmlText(TextView tv, String str) {
        tv.setText(fromHtml(ViewUtils.unwrapActivity(tv.getContext()), str));
        // Without this movement method the TextView would not route touches to the spans.
        tv.setMovementMethod(LinkTouchHandler.getInstance());
    }

    /**
     * Modified implementation of {@code Html#fromHtml}.
     */
    public static CharSequence fromHtml(final Context context, String source) {
        // "\r\n" is replaced first so it becomes one <br>: "a\r\nb" gives "a<br>b", where
        // replacing "\r" first would give "a<br><br>b".
        String html = source.replace("\r\n", "<br>");
        html = html.replace("\r", "<br>");
        html = html.replace("\n", "<br>");

        Spanned spanned = Html.fromHtml(html);
        if (spanned instanceof Spannable) {
            Spannable text = (Spannable) spanned;
            int length = source.length();

            URLSpan[] spans = text.getSpans(0, length, URLSpan.class);
            for (final URLSpan urlSpan : spans) {
                String span = text.subSequence(text.getSpanStart(urlSpan), text.getSpanEnd(urlSpan)).toString();
                LinkSpan baseSpan = new LinkSpan(new OnLinkClickListener() {
                    @Override
                    public void onClick() {
                        PackageHelper.getInstance().openUrl(urlSpan.getURL());
                    }
                });
                // The URLSpan stays in place; the new LinkSpan covers the same range and reads the
                // URL from it on click.
                text.setSpan(baseSpan, text.getSpanStart(urlSpan), text.getSpanEnd(urlSpan),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spanned;
    }

    public static class Builder {
        private CharSequence sequence;
        private boolean linkify;
        private boolean replaceImages;
        private ImageGetter imageGetter;
        private TagHandler tagHandler;
        private TextView textView;

        public Builder() {
            // By default newline conversion is on and image replacement is off.
            linkify = true;
            replaceImages = false;
        }

        public Builder withContext(Context context) {
            return this;
        }

        public Builder setTextView(TextView tv) {
            textView = tv;
            return this;
        }

        public Builder setSequence(CharSequence text) {
            sequence = text;
            return this;
        }

        public Builder setImageGetter(ImageGetter getter) {
            imageGetter = getter;
            return this;
        }

        public Builder setTagHandler(TagHandler handler) {
            tagHandler = handler;
            return this;
        }

        public Builder setLinkify(boolean value) {
            linkify = value;
            return this;
        }

        public Builder setReplaceImages(boolean value) {
            replaceImages = value;
            return this;
        }

        public CharSequence build() {
            // sequence must be set before build; a null sequence throws here.
            String source = sequence.toString();

            // linkify only controls newline-to-<br> conversion; URLSpans are wrapped in LinkSpans
            // whether or not it is set.
            if (linkify) {
                source = source.replace("\r\n", "<br>");
                source = source.replace("\r", "<br>");
                source = source.replace("\n", "<br>");
            }

            Spanned spanned = Html.fromHtml(source, imageGetter, tagHandler);
            if (spanned instanceof Spannable) {
                Spannable text = (Spannable) spanned;
                int length = source.toString().length();

                // Every CharacterStyle is visited; those that are neither URL nor replaced image
                // spans are set again on their own range, which leaves them as they were.
                CharacterStyle[] spans = text.getSpans(0, length, CharacterStyle.class);
                for (CharacterStyle span : spans) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    CharacterStyle newSpan = span;

                    if (span instanceof URLSpan) {
                        final URLSpan urlSpan = (URLSpan) span;
                        String str = text.subSequence(start, end).toString();
                        newSpan = new LinkSpan(new OnLinkClickListener() {
                            @Override
                            public void onClick() {
                                PackageHelper.getInstance().openUrl(urlSpan.getURL());
                            }
                        });
                    } else if (replaceImages && span instanceof ImageSpan) {
                        ImageSpan imageSpan = (ImageSpan) span;
                        // Needs setTextView, because the RemoteImageSpan constructor reads that
                        // view's padding; the original ImageSpan stays and the new span covers the
                        // same range.
                        newSpan = new RemoteImageSpan(BoxApplication.instance, textView, imageSpan.getSource());
                    }

                    text.setSpan(newSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spanned;
        }
    }
}
