/*
 * Header row for game comments that lets the user pick one of three sort tabs and shows a comment
 * count. After inflation the normal tab starts selected and each tab gets a click listener
 * carrying a fixed order code. A click passes through ViewClickAspect's gate, then selectView
 * decides whether the selection changed, and only then is the registered OrderListener told the
 * new order.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GameDetailCommentOrderLayout extends CustomConstraintLayout {

    private TextView normalTitle;
    private TextView newTitle;
    private TextView hotTitle;

    private TextView countView;

    /**
     * The tab currently marked selected; null only until onFinishInflate selects the normal tab.
     */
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

        // Selecting before the listeners are attached marks the default tab without notifying
        // anyone.
        selectView(normalTitle);

        // Order codes: normal tab 0, hot tab 1, new tab 2.
        normalTitle.setOnClickListener(new OrderClickListener(this, 0));
        newTitle.setOnClickListener(new OrderClickListener(this, 2));
        hotTitle.setOnClickListener(new OrderClickListener(this, 1));
    }

    final boolean selectView(View view) {
        // Returns false for a repeat tap on the selected tab so nothing is reported; otherwise
        // moves the selected state to the new view and returns true.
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

    public void setCount(int count) {
        if (count > 0) {
            // A positive count shows in parentheses, e.g. 12 becomes "(12)"; zero or a negative
            // count clears the text.
            countView.setText(String.format("(%s)", count));
        } else {
            countView.setText("");
        }
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public interface OrderListener {
        void onOrderSelected(int order);
    }

    /**
     * One tab's click handler. order is the code that the tab sends.
     */
    private static class OrderClickListener implements View.OnClickListener {

        /**
         * Static description of onClick, built once for the class, from which each click's join
         * point is made.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final GameDetailCommentOrderLayout orderLayout;
        final int order;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory;
            clickJoinPoint = (factory = new Factory("GameDetailCommentOrderLayout.java", OrderClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.fenrevel.market.widget.game.detail.GameDetailCommentOrderLayout$OrderClickListener", "android.view.View", "v", "",
                    "void"), 36);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Each click is wrapped in a join point and routed through onClickAspect instead of
            // handling the tap directly.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            onClickAspect(this, view, joinPoint, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        OrderClickListener(GameDetailCommentOrderLayout orderLayout, int order) {
            this.orderLayout = orderLayout;
            this.order = order;
        }

        /**
         * The listener is notified with the tab's order only when the tapped view was not already
         * selected.
         */
        private static final void handleClick(OrderClickListener listener, View view, JoinPoint joinPoint) {
            if (listener.orderLayout.selectView(view)) {
                // A tap that changes the selection requires setOrderListener to have been called
                // first.
                listener.orderLayout.orderListener.onOrderSelected(listener.order);
            }
        }

        private static final void onClickAspect(OrderClickListener listener, View view, JoinPoint joinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
            // The gate is keyed by the listener's toString; a refused click does nothing, and any
            // exception from handling is printed and dropped.
            if (!ViewClickAspect.checkClickAllowed(proceedingJoinPoint.getTarget().toString())) {
                return;
            }
            try {
                handleClick(listener, view, proceedingJoinPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
