/*
 * LinearLayout that shows or hides itself in response to FullScreenListener visibility callbacks.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenrevel.market.callback.toggle.FullScreenListener;

/**
 * Description : 游戏编辑的视频的布局
 */
public class GameEditorRecommendVideoLayout extends LinearLayout
        implements FullScreenListener {

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界的配置文件
     */
    public GameEditorRecommendVideoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Hiding uses INVISIBLE, so the layout keeps its space, and clicks are turned off along
        // with it.
        setClickable(visible);
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onEnterFullScreen() {

    }

    @Override
    public void onExitFullScreen() {

    }
}
