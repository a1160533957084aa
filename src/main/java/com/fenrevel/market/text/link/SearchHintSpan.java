/*
 * Builds two hint texts from string resources and makes a fixed character range of each one
 * pressable. Each range is drawn in the color_blue resource, and its click goes to the caller's
 * listener.
 */
package com.fenrevel.market.text.link;

import android.text.SpannableStringBuilder;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.face.OnSpanClickListener;

public class SearchHintSpan extends PushMessageSpan {
    public static CharSequence createSearchNoneSpan(OnSpanClickListener listener) {
        String text = BoxApplication.instance.getString(R.string.text_search_none);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        SearchHintSpan linkSpan = new SearchHintSpan();
        // Set so that handleTouch accepts a press on the span and the pressed color applies.
        linkSpan.setPressable(true);
        linkSpan.clickListener = listener;
        linkSpan.mTextColor = BoxApplication.instance.getResources().getColor(R.color.color_blue);
        // Covers characters 10 to 13, end exclusive; the resource text must be at least 14
        // characters or setSpan throws. The range follows positions, not wording.
        ssb.setSpan(linkSpan, 10, 14, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public static CharSequence createReportTipSpan(OnSpanClickListener listener) {
        String text = BoxApplication.instance.getString(R.string.text_game_search_report_tip);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        SearchHintSpan linkSpan = new SearchHintSpan();
        linkSpan.setPressable(true);
        linkSpan.clickListener = listener;
        linkSpan.mTextColor = BoxApplication.instance.getResources().getColor(R.color.color_blue);
        // Covers characters 8 to 13, end exclusive, under the same length rule.
        ssb.setSpan(linkSpan, 8, 14, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
