/*
 * Hosts the emoji panel: a view pager of FaceItemFragment pages built from EmojiManager's pages, a
 * dot indicator kept on the selected page, and a face layout slid in and out by animating its
 * scrollY. Display events, registered in initViews for the object given to setObject, give the
 * panel height and focus state. Together with the expand button they drive two flags: expanded
 * (panel open) and visible (focus in the input). Face taps from every page pass through
 * onFaceClick to the page listener. setObject and setScrollable take effect only if called before
 * initViews.
 */
package com.fenrevel.market.fragment.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.FaceItemBean;
import com.fenrevel.market.callback.ui.DisplayListener;
import com.fenrevel.market.callback.face.EmptyView;
import com.fenrevel.market.callback.face.FaceClickListener;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.helper2.DisplayEventNotifier;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.widget.custom.CircleFlowIndicator;
import com.fenrevel.market.widget.custom.CustomFaceLayout;

import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class FacePagerFragment
        extends BaseViewPagerFragment<TabPresenter>
        implements FaceClickListener, DisplayListener {

    /**
     * The key passed to DisplayEventNotifier; it is read only in initViews, so it must be set
     * before then.
     */
    private Object data;

    public void setObject(Object object) {
        data = object;
    }

    protected CustomFaceLayout faceLayout;
    @FindView(R.id.fragment_face_layout_indicator)
    protected CircleFlowIndicator indicator;

    /**
     * 是否可以滚动
     */
    protected boolean scrollable = true;
    /**
     * 表情面板的高度
     */
    protected int mHeight;
    /**
     * 表情是否展开
     */
    private boolean expanded;
    /**
     * 焦点是否在输入框
     */
    private boolean visible;

    /**
     * Receives faces tapped on any page, relayed by onFaceClick.
     */
    private FaceClickListener pageListener;
    private EmptyView closeListener;

    public void setPageListener(FaceClickListener listener) {
        this.pageListener = listener;
    }

    public void setCloseListener(EmptyView listener) {
        this.closeListener = listener;
    }

    /**
     * Read only in initViews, so a later call does not change a layout that already exists.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        faceLayout = (CustomFaceLayout) view.findViewById(R.id.fragment_face_layout);
        faceLayout.setScrollEnabled(scrollable);

        viewPager.setBackgroundResource(R.color.color_common_white);

        // Subscribes this fragment to display events for data; onDisplayToggled then supplies the
        // panel height.
        DisplayEventNotifier.getInstance().bindToContext(activity, data, this);

    }

    /**************************************    UI逻辑部分    **************************************/

    @Override
    protected void initPages() {
        // Each page becomes its own FaceItemFragment, with the page serialized under "data" and
        // this fragment as its listener, so taps from all pages funnel into onFaceClick. An empty
        // page list gives no pages and a count of zero on the indicator.
        List<EntityResponseBean<ArrayDataBean<FaceItemBean>>> contentPages = EmojiManager.getInstance().getPages();
        for (int i = 0; i < contentPages.size(); i++) {
            EntityResponseBean<ArrayDataBean<FaceItemBean>> data = contentPages.get(i);
            FaceItemFragment fragment = new FaceItemFragment();
            fragment.setListener(this);
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            fragment.setArguments(args);
            presenter.addFragment(fragment);
        }
        indicator.setCount(contentPages.size());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps the highlighted dot in step with the pager.
        indicator.setSelection(position);
    }


    @ViewClick(R.id.fragment_face_layout_face)
    void onExpandClick() {
        // Without input focus, the button toggles the panel. With focus, expanded is set before
        // the keyboard is hidden, so the hide event in onDisplayToggled skips its collapse and
        // the panel stays shown.
        if (!visible) {
            expanded = !expanded;
            startAnimation(expanded);
        } else { // 输入框焦点在，展开表情面板
            expanded = true;
            SoftInputManager.getInstance().hideKeyboard(activity);
        }
    }

    @ViewClick(R.id.fragment_face_layout_image)
    void onCloseClick() {
        if (null != closeListener) {
            closeListener.onClose();
        }
    }

    /**
     * 开始执行动画
     *
     * @param show show
     */
    public void startAnimation(final boolean show) {
        // Animates faceLayout's scrollY from its current value to 0 (shown) or -mHeight (hidden).
        // For example, with mHeight 600 and the panel shown, hiding runs scrollY from 0 to -600,
        // which moves the content down out of view. While mHeight is still 0 (no display event
        // yet), both targets are 0 and nothing moves.
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    // The animated value is an Integer from setIntValues, so its string parses
                    // back to the same int; any failure is printed and that frame is skipped.
                    int height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                    faceLayout.setScrollY(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        int toHeight = show ? 0 : -mHeight;
        // Starting from the current scrollY lets a reversal partway through continue from where
        // the layout is.
        animator.setIntValues(faceLayout.getScrollY(), toHeight);
        animator.start();

        // The listener is attached after start(), but end and cancel come on later frames, so it
        // still receives them.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onAnimationFinished(show);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimationFinished(show);
            }
        });
    }

    /**
     * Snaps to the exact target, so a cancelled animation still leaves the layout fully shown or
     * fully hidden.
     */
    private void onAnimationFinished(boolean show) {
        if (show) {
            faceLayout.setScrollY(0);
        } else {
            faceLayout.setScrollY(-mHeight);
        }
    }

    /**
     * 如果需要，收起表情面板
     *
     * @return 如果已经展开了，返回true
     */
    public boolean collapseIfExpanded() {
        // The return value is the state before the call, so true means the panel was open and has
        // now started collapsing.
        boolean isShowing = expanded;
        if (expanded) {
            startAnimation(false);
            expanded = false;
        }
        return (isShowing);
    }

    /**************************************    响应部分    **************************************/

    @Override
    public void onDisplayToggled(Object object, boolean faceVisible, int mHeight) {
        // When faceVisible is true, it stores the height, resets expanded and slides the panel in.
        // When false, the panel slides out unless expanded is true. Trace: with focus in the
        // input, tapping the face button sets expanded to true and hides the keyboard. The event
        // that follows has faceVisible false, so the collapse is skipped and the panel stays at
        // scrollY 0.
        if (faceVisible) {
            this.mHeight = mHeight;
            // The layout receives expanded before the reset below, so it sees the state from
            // before this event.
            faceLayout.setScrollOffset(this.mHeight, expanded);
        }
        this.visible = faceVisible;
        if (faceVisible) {
            expanded = false;
            startAnimation(faceVisible);
        } else if (!expanded) { // 如果需要显示键盘，并且表情面板已经展开了，就不需要处理了
            startAnimation(faceVisible);
        }
    }

    @Override
    public void onDisplayChanged(Object object, int startX, int startY, int left, int top, int right, int bottom, int width, int height) {}

    @Override
    public void onFaceClick(FaceItemBean data) {
        if (null != pageListener) {
            pageListener.onFaceClick(data);
        }
    }

    @Override
    protected String getName() {
        return "FacePagerFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_face_layout);
    }
}
