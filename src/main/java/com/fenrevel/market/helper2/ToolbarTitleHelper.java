/*
 * Switches a CustomToolbar between a header look and a content look as a list scrolls. The scroll
 * helpers act only while item 0 is the first visible item. They compare how far its top has
 * scrolled above the list with a threshold from CountProvider, then pass the result to
 * setToolbarState. All title methods are static and use no instance state.
 */
package com.fenrevel.market.helper2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrevel.market.callback.ContextToggleListener;
import com.fenrevel.market.callback.CountProvider;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.widget.toolbar.CustomToolbar;

/**
 * Toolbar标题帮助器
 * 单例模式，用于管理工具栏标题的显示和更新
 */
public class ToolbarTitleHelper extends ListenerRegistry<ContextToggleListener> {

    private ToolbarTitleHelper() {

    }

    private static ToolbarTitleHelper instance;

    public static ToolbarTitleHelper getInstance() {
        synchronized (ToolbarTitleHelper.class) {
            if (instance == null) {
                instance = new ToolbarTitleHelper();
            }
        }
        return instance;
    }

    /**
     * 根据滚动位置更新工具栏标题
     * 当滚动超过指定距离时显示标题，否则隐藏
     * @param customToolbar 自定义工具栏实例
     * @param manager 线性布局管理器
     * @param ctp 用于获取切换标题的距离阈值
     * @param title 要显示的标题
     */
    public static void updateTitleOnScroll(CustomToolbar customToolbar, LinearLayoutManager manager,
                                           CountProvider ctp, String title) {
        // 获取第一个可见的子视图位置
        int likelyPosition = manager.findFirstVisibleItemPosition();
        // Once item 0 has left the screen nothing is updated, so the toolbar keeps whatever state
        // it had. A null provider also skips the update.
        if (likelyPosition == 0 && ctp != null) {
            // 获取滚动距离
            int pos = Math.abs(manager.getChildAt(0).getTop());
            // Example: a threshold of 200 and a child top of -250 give a distance of 250, so the
            // content state is shown; a top of -150 keeps the header state.
            boolean toContent = pos >= ctp.getCount();
            // 更新工具栏状态
            applyToolbarState(customToolbar, title, toContent);
        }
    }

    /**
     * 根据指定的显示模式更新工具栏状态
     * @param customToolbar 自定义工具栏实例
     * @param title 要显示的标题
     * @param showMode 显示模式
     */
    public static void applyToolbarState(final CustomToolbar customToolbar, String title, final boolean showMode) {
        setToolbarState(customToolbar, title, showMode, false);
    }

    /**
     * 替代方法，更新工具栏状态
     * @param customToolbar 自定义工具栏实例
     * @param title 要显示的标题
     * @param showMode 显示模式
     */
    public static void applyToolbarStateAlt(final CustomToolbar customToolbar, String title, final boolean showMode) {
        // Behaves exactly like applyToolbarState.
        applyToolbarState(customToolbar, title, showMode);
    }

    /**
     * 强制更新工具栏标题
     * 根据滚动位置更新工具栏状态，标题始终显示
     * @param mCustomToolbar 自定义工具栏实例
     * @param mlayoutManager 线性布局管理器
     * @param contentProvider 用于获取切换状态的距离阈值
     * @param name 要显示的标题
     */
    public static void updateTitleOnScrollForced(CustomToolbar mCustomToolbar, LinearLayoutManager mlayoutManager,
                                                 CountProvider contentProvider, String name) {
        int likelyPosition = mlayoutManager.findFirstVisibleItemPosition();
        if (likelyPosition == 0 && contentProvider != null) {
            int pos = Math.abs(mlayoutManager.getChildAt(0).getTop());
            boolean b = pos >= contentProvider.getCount();
            // Uses the same test as updateTitleOnScroll, but forced keeps the title visible in the
            // header state as well.
            setToolbarState(mCustomToolbar, name, b, true);
        }
    }

    /**
     * 设置工具栏状态
     * @param customToolbar 自定义工具栏实例
     * @param title 要显示的标题
     * @param selected 是否选中
     * @param forced 是否始终显示标题
     */
    private static void setToolbarState(final CustomToolbar customToolbar, String title, final boolean selected, boolean forced) {
        // 设置左侧选择状态（与传入状态相反）
        customToolbar.setLeftSelected(!selected);
        // 设置整体选择状态（与传入状态相反）
        customToolbar.setSelected(!selected);
        // 设置标题选择状态（与传入状态相反）
        customToolbar.setTitleSelected(!selected);
        // 根据状态设置标题
        if (selected) {
            // The title text appears in the content state or whenever forced; otherwise it is
            // cleared to an empty string.
            customToolbar.setTitle(title);
        } else if (forced) {
            customToolbar.setTitle(title);
        } else {
            customToolbar.setTitle("");
        }
        // 设置菜单视图的选择状态
        try {
            // Menu items take the opposite selection from the toolbar parts above. Any exception
            // here, such as from a null menu view, is printed and ignored after the title and
            // flags are already set.
            ViewGroup menu = customToolbar.getMenuView();
            for (int i = 0; i < menu.getChildCount(); i++) {
                View view = menu.getChildAt(i);
                view.setSelected(selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
