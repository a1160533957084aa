/*
 * Turns a push object into text covered by one span, with color and bold taken from the object.
 * Types 2 and 3 make the span pressable; a click then opens the object's URL or the game detail
 * page for its id. Other types do nothing on click.
 */
package com.fenrevel.market.text.link;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import com.ss.android.LogUtil;
import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.PushObjectBean;
import com.fenrevel.market.callback.face.OnSpanClickListener;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.PackageHelper;

public class PushMessageSpan extends PressableSpan {
    protected int translucentColor;
    protected int mTextColor;
    protected float textSize;
    protected boolean bold;

    protected OnSpanClickListener clickListener;

    public PushMessageSpan() {
        translucentColor = BoxApplication.instance.getResources().getColor(R.color.color_translucence);
        mTextColor = BoxApplication.instance.getResources().getColor(R.color.color_text);
    }

    @Override
    public void onClick(View widget) {
        // Redraws the widget, then hands the click to the listener; with no listener nothing else
        // happens.
        widget.invalidate();

        if (null != clickListener) {
            clickListener.onSpanClick(this);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Color 0 leaves the paint color untouched in both pressed and normal states.
        if (mTextColor != 0) {
            LogUtil.infoParts(pressed, pressable,
                    (0x80000000 | mTextColor) & 0x80ffffff,
                    Integer.toHexString(0x80000000 | mTextColor));
            // OR sets the top alpha bit, then AND limits alpha to 0x80 and keeps RGB: 0xFF336699
            // and 0x00336699 both give 0x80336699.
            if (pressed && pressable)
                tp.setColor((0x80000000 | mTextColor) & 0x80ffffff);
            else
                tp.setColor(mTextColor);
        }

        if (textSize > 0)   tp.setTextSize(textSize);
        tp.setFakeBoldText(bold);
    }

    public static CharSequence build(PushObjectBean pushObject) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String text = pushObject.value;
        ssb.append(text);
        int end = ssb.length();

        PushMessageSpan span = new PushMessageSpan();
        // Only types 2 and 3 take clicks through handleTouch; the click switch below handles the
        // same two types.
        span.setPressable(2 == pushObject.type || 3 == pushObject.type);
        span.clickListener = new OnSpanClickListener() {
            @Override
            public void onSpanClick(PushMessageSpan span) {
                switch (pushObject.type) {
                    case 2:
                        PackageHelper.getInstance().openUrl(pushObject.url);
                        break;

                    case 3:
                        GameNavigator.openGameDetailDefault(BoxApplication.instance, String.valueOf(pushObject.id));
                        break;
                }
            }
        };
        span.mTextColor = pushObject.getTextColor();
        // A bold value of 1 turns fake bold on; any other value leaves it off.
        span.bold = 1 == pushObject.bold;

        ssb.setSpan(span, 0, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
