/*
 * Shows a full-width dialog anchored to the bottom that takes neither focus nor touches, and
 * tracks where its content view ends on screen. onGlobalLayout records the content's bottom edge
 * while it reaches the screen height. onDisplayChanged compares the current bottom with that
 * record and reports through DisplayEventNotifier whether the content has been pushed up, and by
 * how much. dismiss removes both listeners.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.ui.DisplayListener;
import com.fenrevel.market.helper2.DisplayEventNotifier;

public class PointDialog extends BaseDialog implements ViewTreeObserver.OnGlobalLayoutListener,
        DisplayListener {

    private View mContentView;
    private Object tag;

    /**
     * Bottom edge recorded by onGlobalLayout; it stays 0 until a layout puts the content at or
     * beyond the screen height.
     */
    private int mHeight = 0;

    protected PointDialog(
            Context context,
            int theme) {
        super(context, theme);
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE keep this window from taking input focus or
        // receiving touch events, so input goes to the windows behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setCanceledOnTouchOutside(false);
    }

    public PointDialog(Context context) {
        this(context, R.style.style_Dialog_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Registration is keyed by tag, so setObject must be called before the views are
        // initialised; dismiss removes the listener under the same key.
        DisplayEventNotifier.getInstance().bindToContext(mContext, tag, this);
    }

    public void setObject(Object obj) {
        tag = obj;
    }

    @Override
    public void onDisplayToggled(
            Object energy,
            boolean isShown,
            int realOffset) {
    }

    @Override
    public void onDisplayChanged(
            Object energy,
            int screenHeight,
            int bottomOffset,
            int viewOffset,
            int layoutHeight,
            int left,
            int top,
            int right,
            int bottom) {
        int[] location = new int[2];
        mContentView.getLocationOnScreen(location);
        // The passed-in measurements are not used; the content view is measured directly. With
        // mHeight 1920 and a current bottom of 1200, the report is shown with offset 720. While
        // mHeight is still 0 no bottom is below it, so hidden is reported with a negative or zero
        // offset.
        int height = location[1] + mContentView.getHeight();
        if (height < mHeight) {
            DisplayEventNotifier.getInstance()
                    .onDisplayToggled(tag, true, mHeight - height);
        } else {
            DisplayEventNotifier.getInstance()
                    .onDisplayToggled(tag, false, mHeight - height);
        }
    }

    @Override
    protected void bindView(
            View rootView) {
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        mContentView = rootView.findViewById(R.id.dlg_point_content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        mContentView.getLocationOnScreen(location);
        int currentHeight = location[1] + mContentView.getHeight();
        //内容底部不低于屏幕高度时记录其位置
        if (currentHeight >= BoxApplication.instance.heightPixels) {
            mHeight = currentHeight;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        DisplayEventNotifier.getInstance().removeKeyedListener(tag, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_point;
    }
}
