/*
 * Hosts a pager of face pages plus a collapsible panel that it slides in and out by animating
 * faceLayout's vertical scroll. loadFaces builds one child page per face group from
 * FaceDataManager, and each page reports picks back to this fragment, which forwards them to
 * pageListener. Keyboard events from FaceManager and taps on the face button share the locked,
 * faceShown and mHeight state. An open keyboard sets the panel height and locks the panel, and a
 * face tap while locked only marks the panel to stay open once the keyboard closes. setObject and
 * setScrollEnabled take effect only if called before the view is created.
 */
package com.fenrevel.market.fragment.reply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.CommentListPage;
import com.fenrevel.market.bean.common.ErrorBean;
import com.fenrevel.market.bean.face.FaceItem;
import com.fenrevel.market.callback.reply.FaceSelectListener;
import com.fenrevel.market.callback.reply.ImageCallback;
import com.fenrevel.market.callback.reply.KeyboardListener;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.model.reply.FaceBean;
import com.fenrevel.market.utils.ClickTracker;
import com.fenrevel.market.utils.manager.FaceDataManager;
import com.fenrevel.market.utils.manager.FaceManager;
import com.fenrevel.market.widget.custom.CircleFlowIndicator;
import com.fenrevel.market.widget.custom.CustomFaceLayout;

import java.util.List;

public class FacePagerFragment extends BaseTabFragment<FaceBean> implements FaceSelectListener, KeyboardListener {

    /**
     * Found by id in onViewCreated rather than bound; its scrollY is the panel position, 0 when
     * shown and -mHeight when hidden.
     */
    protected CustomFaceLayout faceLayout;
    private FaceSelectListener pageListener;
    private ImageCallback imageCallback;

    @BindView(R.id.h6)
    protected CircleFlowIndicator mIndicator;

    /**
     * Passed to FaceManager.register in onViewCreated, so it must be set before the view is
     * created.
     */
    private Object data;
    /**
     * True while the keyboard is reported open; it changes what a face tap does.
     */
    private boolean locked;
    /**
     * Last keyboard height reported on open; the hidden panel sits at scrollY -mHeight, and it
     * stays 0 until a keyboard has opened.
     */
    protected int mHeight;
    private boolean faceShown;
    /**
     * Read only in onViewCreated, so changes after that do not reach faceLayout.
     */
    protected boolean scrollEnabled = true;


    @Override
    protected String getName() {
        return "FacePagerFragment";
    }

    public void setObject(Object data) {
        this.data = data;
    }

    @Override
    protected int getContentPadding() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bb;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view) {
        super.onViewCreated(inflater, view);

        faceLayout = (CustomFaceLayout) view.findViewById(R.id.h2);
        faceLayout.setScrollEnabled(scrollEnabled);
        mViewPager.setBackgroundResource(R.color.a4);
        // Registers this fragment as the KeyboardListener, so keyboard open and close events
        // arrive in onKeyboardState.
        FaceManager.getInstance().register(activity, data, this);

    }

    @Override
    protected void loadFaces() {
        List<ErrorBean<CommentListPage<FaceItem>>> list = FaceDataManager.getInstance().getFaces();
        // Builds one FacePageFragment per group, and the indicator gets the same count, so an
        // empty list yields no pages and a count of 0.
        for (int i = 0; i < list.size(); i++) {
            ErrorBean<CommentListPage<FaceItem>> faceGroup = list.get(i);
            FacePageFragment page = new FacePageFragment();
            page.setFaceSelectListener(this);
            Bundle bundle = new Bundle();
            // Each page receives its whole group as a Serializable argument under "data".
            bundle.putSerializable("data", faceGroup);
            page.setArguments(bundle);
            adapter.addFragment(page);
        }
        mIndicator.setCount(list.size());
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps the dot indicator on the same position as the pager.
        mIndicator.setSelection(position);
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @OnClick(R.id.h4)
    void onFaceClick() {
        // Unlocked, the tap toggles the panel. Locked, the panel is already at scrollY 0, so the
        // tap only sets faceShown, which makes onKeyboardState leave the panel open when the
        // keyboard closes.
        if (!locked) {
            faceShown = !faceShown;
            animateFacePanel(faceShown);
        } else {
            faceShown = true;
            ClickTracker.getInstance().track(this.activity);
        }
    }

    @OnClick(R.id.h5)
    void onImageClick() {
        if (imageCallback != null) {
            imageCallback.onSelectImage();
        }
    }

    public void animateFacePanel(final boolean show) {
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                try {
                    // setIntValues makes the animated value an Integer, so parsing its string form
                    // gives that int back.
                    int value = Integer.parseInt(animator.getAnimatedValue()
                            .toString());
                    faceLayout.setScrollY(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Target position: with mHeight 600, showing animates from the current scrollY to 0, and
        // hiding animates from 0 to -600.
        int i = show ? 0 : -mHeight;
        animator.setIntValues(faceLayout.getScrollY(), i);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Snaps to the exact end position whether the animation finished or was cancelled.
                setPanelOpen(show);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setPanelOpen(show);
            }

        });
    }

    private void setPanelOpen(boolean z) {
        if (z)
            faceLayout.setScrollY(0);
        else
            faceLayout.setScrollY(-mHeight);
    }

    /**
     * Returns whether the panel was marked open; if it was, starts the hide animation and clears
     * the flag, so a second call returns false.
     */
    public boolean consumeOpenFlag() {
        boolean wasShown = faceShown;
        if (faceShown) {
            animateFacePanel(false);
            faceShown = false;
        }
        return wasShown;
    }

    @Override
    public void onKeyboardState(Object sender, boolean opend, int height) {
        // Only an open event records a height; close events keep the last one.
        if (opend) {
            this.mHeight = height;
            faceLayout.setPanelHeight(height, faceShown);
        }
        locked = opend;
        // Opening the keyboard clears faceShown and moves the panel to scrollY 0. Closing
        // collapses it to -mHeight unless a face tap during the lock set faceShown.
        if (opend) {
            faceShown = false;
            animateFacePanel(opend);
        } else {
            if (!faceShown) {
                animateFacePanel(opend);
            }
        }
    }

    @Override
    public void onFaceSelected(FaceItem item) {
        // Forwards picks from the child pages; with no listener set they are dropped.
        if (this.pageListener != null) {
            this.pageListener.onFaceSelected(item);
        }
    }

    public void setPageListener(FaceSelectListener listener) {
        this.pageListener = listener;
    }

    public void setImageCallback(ImageCallback callback) {
        this.imageCallback = callback;
    }

    public void setScrollEnabled(boolean b) {
        this.scrollEnabled = b;
    }

}
