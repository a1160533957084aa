/*
 * Asks the user to confirm exchanging score for a number of gifts. The count is shown as a
 * blue-highlighted phrase inside the message. The caller sets giftId, score, count and the
 * listener by chained setters. setListener is a precondition for both buttons, because each click
 * handler calls the listener with no null check. Closing reports onSingleExchange(score), while
 * confirming reports onExchange(giftId, score, count).
 */
package com.fenrevel.market.gift.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.text.StyledTextSpan;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GiftExchangeDialog extends BaseDialog {

    @FindView(R.id.dlg_gift_exchange_msg)
    TextView msgView;

    int giftId;
    int score;
    int count;

    ExchangeListener listener;

    public GiftExchangeDialog(Context context) {
        super(context);
    }

    public GiftExchangeDialog setCount(int count) {
        this.count = count;
        return this;
    }

    public GiftExchangeDialog setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftExchangeDialog setScore(int score) {
        this.score = score;
        return this;
    }

    public GiftExchangeDialog setListener(ExchangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void bindView(View v) {
        // The count is first formatted into dlg_gift_score_exchange_num_2. That phrase is then the
        // format argument of dlg_gift_score_exchange_num and is coloured blue. For example, count
        // 3 becomes the num_2 text built with "3".
        msgView.setText(new StyledTextSpan.Builder()
                .setTextRes(R.string.dlg_gift_score_exchange_num)
                .setFormatArg(getResources().getString(R.string.dlg_gift_score_exchange_num_2, String.valueOf(count)))
                .setColor(getResources().getColor(R.color.color_blue))
                .build()
        );
    }

    @ViewClick(R.id.dlg_gift_exchange_close)
    void onCloseClick() {
        // Closing does more than cancel: it dismisses first and then reports a single exchange
        // with the stored score.
        dismiss();
        listener.onSingleExchange(score);
    }

    @ViewClick(R.id.dlg_gift_exchange_btn)
    void onConfirmClick() {
        // Here the listener runs before dismiss, the reverse of the close order.
        listener.onExchange(giftId, score, count);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift_exchange;
    }

    public interface ExchangeListener {
        void onSingleExchange(int score);

        void onExchange(int id, int score, int count);
    }
}
