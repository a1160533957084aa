/*
 * ScrollView that forwards each change of scroll position to one optional listener after the
 * normal scroll handling.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description : 游戏编辑推荐detail 的展现scrollview
 */
public class GameEditorRecommendScrollView extends ScrollView {


    /**
     * description 滑动的监听器
     */
    public interface OnScrollChangedListener {
        /**
         * Receives the new and previous horizontal and vertical scroll offsets, in the same order
         * as View.onScrollChanged.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    //滑动的监听器
    private OnScrollChangedListener scrollListener;

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界的配置
     */
    public GameEditorRecommendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes go only through ScrollView's own handling.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * description 设置滑动的监听器
     *
     * @param listener 设置的监听器
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.scrollListener = listener;
    }
}
