/*
 * Extends NoticeDialog with a countdown. bindView draws the current count into the content and the
 * sure button, then schedules a one-second tick on mHandler; each tick decrements the count,
 * redraws and reschedules itself. When the count reaches 0, the tick invokes sureListener with the
 * sure view as if the button had been pressed. dismiss passes mHandler to HandlerUtils.cancelAll
 * after the parent dismiss.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.HandlerUtils;

public class DownloadCountdownDialog extends NoticeDialog {

    private Handler mHandler = new Handler();
    private SpannableStringBuilder countdownText = new SpannableStringBuilder();
    /**
     * Starts at 5. bindView shows 5 and the ticks show 4, 3, 2 and 1; the fifth tick, about five
     * seconds in, reaches 0 and fires sureListener without redrawing.
     */
    private int countdown = 5;

    private int highlightColor = 0;

    public DownloadCountdownDialog(
            Context context) {
        super(context);
        mTitleSequence = mContext.getResources().getString(R.string.dlg_notice);
        highlightColor = mContext.getResources().getColor(R.color.color_blue);
    }

    @Override
    protected void bindView(
            View v) {
        super.bindView(v);
        updateText();
        startCountdown();
    }

    protected void updateText() {
        countdownText.clear();
        countdownText.append(
                mContext.getResources().getString(R.string.dlg_down_wandoujia_notice, countdown));
        // The colored ranges are fixed character offsets into the formatted string. They must stay
        // inside its length, or setSpan throws, and they shift with any change to the string
        // resource.
        countdownText.setSpan(new StyledTextSpan().withTextColor(highlightColor), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countdownText.setSpan(new StyledTextSpan().withTextColor(highlightColor), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView3.setText(countdownText);
        sureView.setText(mContext.getResources().getString(R.string.dlg_down_wandoujia_now, countdown));
    }

    private void startCountdown() {
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown == 0) {
                    sureListener.onItemAction(sureView, DownloadCountdownDialog.this);
                } else {
                    updateText();
                    startCountdown();
                }
            }
        }, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        HandlerUtils.cancelAll(mHandler);
    }
}
