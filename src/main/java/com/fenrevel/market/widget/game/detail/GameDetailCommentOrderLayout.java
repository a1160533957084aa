package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;

public class GameDetailCommentOrderLayout extends CustomConstraintLayout {

    private TextView normalTitle;
    private TextView newTitle;
    private TextView hotTitle;

    private TextView countView;

    private View selectedView;

    OrderListener orderListener;

    public GameDetailCommentOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        normalTitle = (TextView) findViewById(R.id.fragment_game_detail_comment_header_title_normal);
        newTitle = (TextView) findViewById(R.id.fragment_game_detail_comment_header_title_new);
        hotTitle = (TextView) findViewById(R.id.fragment_game_detail_comment_header_title_hot);

        countView = (TextView) findViewById(R.id.fragment_game_detail_comment_header_title_count);

        // Select the default tab before the listeners are attached, so that no order callback
        // fires during inflation.
        selectView(normalTitle);

        normalTitle.setOnClickListener(new GameDetailCommentOrderLayout$1(this));
        newTitle.setOnClickListener(new GameDetailCommentOrderLayout$2(this));
        hotTitle.setOnClickListener(new GameDetailCommentOrderLayout$3(this));
    }

    /**
     * Returns false when the view is already selected, so callers notify the listener only when
     * the order actually changes. The view must be non-null.
     */
    final boolean selectView(View view) {
        if (view.equals(selectedView)) {
            return false;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        view.setSelected(true);
        this.selectedView = view;

        return true;
    }

    /**
     * A zero or negative count shows no text rather than "(0)".
     */
    public void setCount(int count) {
        if (count > 0) {
            countView.setText(String.format("(%s)", count));
        } else {
            countView.setText("");
        }
    }

    /**
     * Must be set before the user taps another tab. The click handlers call it without a null
     * check.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Codes sent by the tabs: normal 0, hot 1, new 2.
     */
    public interface OrderListener {
        void onOrderSelected(int order);
    }
}
