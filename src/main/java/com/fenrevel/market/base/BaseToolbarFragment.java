/*
 * Wraps a fragment's inflated layout in a toolbar, then a loading/empty/error overlay, then
 * pull-to-refresh, all during initViews. The presenter supplies the toolbar layout and title, and
 * decides whether the toolbar sits above the content or over it. Subclasses turn on the menu,
 * overlay and refresh view through hook methods that return 0 or false by default. showLoading,
 * showEmpty and showError use the views that initViews stores, and each checks hasLoadingView
 * first. Refresh and destroy cancel the presenter's tasks, while pause and resume are passed on to
 * the toolbar.
 */
package com.fenrevel.market.base;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.recycler.CustomSwipeRefreshLayout;
import com.fenrevel.market.widget.toolbar.CustomToolbar;

/**
 * 有Toolbar的Fragment的基类
 */
public abstract class BaseToolbarFragment<Presenter extends UploadPresenter> extends BaseFragment<Presenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null when getToolbarLayout returns 0 or less, which is why the menu and lifecycle
     * methods check it before use.
     */
    protected CustomToolbar toolbar = null;
    protected TextView loadingText = null;
    /**
     * Holds the overlay's layout_loading_scroll child, whose visibility setContentVisible
     * switches; the root of the inflated overlay is a same-named local inside initViews, not this
     * field.
     */
    protected View loadingView = null;
    protected ImageView loadingImage = null;
    /**
     * Set only when the view found by getRefreshViewId is a SwipeRefreshLayout; the cast then
     * expects that view to be the custom subclass.
     */
    protected CustomSwipeRefreshLayout refreshLayout = null;

    /**
     * A value of 0 or less makes initViews skip the toolbar entirely and keep the layout as it is.
     */
    protected int getToolbarLayout() {
        return presenter.getLayoutResId();
    }

    protected CharSequence getTitleText() {
        return presenter.getTitle();
    }

    /**
     * True stacks the toolbar above the content in a vertical LinearLayout; false lays it over the
     * content in a FrameLayout.
     */
    protected boolean isToolbarFirst() {
        return presenter.isTitleLinear();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (getToolbarLayout() > 0) {
            toolbar = (CustomToolbar) ViewUtils.inflateView(activity, getToolbarLayout());

            ViewGroup contentView = null;
            int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
            // Child order matters: in the LinearLayout the toolbar is added first so it sits on
            // top, while in the FrameLayout it is added last so it draws over the full-size
            // content.
            if (isToolbarFirst()) {
                contentView = new LinearLayout(activity);
                ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
                contentView.addView(toolbar);
                contentView.addView(view, layoutParams);
            } else {
                contentView = new FrameLayout(activity);
                contentView.addView(view, layoutParams);
                contentView.addView(toolbar);
            }
            // The menu is inflated before the toolbar becomes the activity's support action bar;
            // the title can only be set through getSupportActionBar after that call.
            if (getMenuId() > 0) {
                toolbar.inflateMenu(getMenuId());
            }
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitleText());
            toolbar.setNavigationIcon(getNavigationIconId());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
            // Tapping the title scrolls the content back to the top.
            toolbar.setTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });
            // The wrapper replaces mContentView, so the toolbar becomes part of the fragment's
            // root view.
            mContentView = contentView;
        }
        if (hasLoadingView()) {
            ViewGroup loadingView = (ViewGroup) ViewUtils.inflateView(activity, R.layout.layout_loading);
            this.loadingText = (TextView) loadingView.findViewById(R.id.layout_loading_tv);
            this.loadingView = loadingView.findViewById(R.id.layout_loading_scroll);
            this.loadingImage = (ImageView) loadingView.findViewById(R.id.layout_loading_img);
            // The target is the view with id getLoadingTargetId when that id is positive,
            // otherwise the whole layout passed in.
            View targetView = getLoadingTargetId() > 0 ? view.findViewById(getLoadingTargetId()) : view;
            ViewParent targetParent = targetView.getParent();
            // A target that has a parent gives up its slot to the overlay: the overlay is inserted
            // at the target's index with its layout params, then the target is removed. For
            // example, a target at index 2 leaves the overlay at index 2. A target with no parent
            // instead makes the overlay the new content view.
            if (targetParent != null) {
                ViewGroup parentView = (ViewGroup) targetParent;
                int findIndex = -1;
                for (int loop = 0; loop < parentView.getChildCount(); loop++) {
                    if (parentView.getChildAt(loop).equals(targetView)) {
                        findIndex = loop;
                        break;
                    }
                }
                if (findIndex >= 0) {
                    parentView.addView(loadingView, findIndex, targetView.getLayoutParams());
                    parentView.removeView(targetView);
                }
            } else {
                mContentView = loadingView;
            }
            // In both cases the target becomes the overlay's first child and fills it, so the
            // loading scroll view and image draw above it.
            loadingView.addView(targetView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (getRefreshViewId() > 0) {
            View refreshView = view.findViewById(getRefreshViewId());
            if (refreshView instanceof SwipeRefreshLayout) {
                refreshLayout = (CustomSwipeRefreshLayout) refreshView;
                // The refresh spinner uses color_blue, and this fragment receives its onRefresh
                // callbacks.
                refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_blue));
                refreshLayout.setOnRefreshListener(this);
            }
        }
    }

    /**
     * Default back behaviour closes the whole host activity.
     */
    protected void onBackClick() {
        activity.finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Does nothing without a menu id. Otherwise it clears the menu and inflates the id into
        // the toolbar when one exists, or into the supplied menu when it does not.
        if (getMenuId() > 0) {
            menu.clear();
            if (toolbar != null) {
                toolbar.inflateMenu(getMenuId());
            } else {
                inflater.inflate(getMenuId(), menu);
            }
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    /**
     * 默认实现
     */
    @Override
    protected void lazyLoad() {
        // The overlay shows the loading state before the base class starts loading, until a later
        // hideLoading, showEmpty or showError call changes it.
        showLoading();
        super.lazyLoad();
    }

    @Override
    public void showLoading() {
        if (hasLoadingView()) {
            // The spinner image is shown and the overlay's scroll child is hidden through
            // setContentVisible.
            loadingImage.setVisibility(View.VISIBLE);
            setContentVisible(View.GONE);
        }
    }

    public void hideLoading() {
        if (hasLoadingView()) {
            loadingImage.setVisibility(View.GONE);
            setContentVisible(View.GONE);
        }
    }

    protected void showEmpty(String summary) {
        if (hasLoadingView()) {
            loadingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyClick();
                }
            });
            // setOnClickListener marks the view clickable, so this call turns that off again
            // straight away.
            loadingText.setClickable(false);
            loadingImage.setVisibility(View.GONE);
            setContentVisible(View.VISIBLE);
            // A null or empty summary falls back to the data_none string.
            if (TextUtils.isEmpty(summary)) {
                loadingText.setText(R.string.data_none);
            } else {
                loadingText.setText(summary);
            }
        }
    }

    protected void showError() {
        if (hasLoadingView()) {
            loadingImage.setVisibility(View.GONE);
            setContentVisible(View.VISIBLE);
            loadingText.setText(R.string.data_fail);
            // Tapping the failure text calls onRetryClick, which by default runs lazyLoad again
            // and so returns to the loading state.
            loadingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
        }
    }

    protected void setContentVisible(int visible) {
        // Only the overlay's scroll child changes; the wrapped content underneath is left as it
        // is.
        loadingView.setVisibility(visible);
    }

    protected void onEmptyClick() {
    }

    protected void onRetryClick() {
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh cancels the presenter's running tasks and uploads here.
        presenter.cancelTasks();
        presenter.cancelUpload();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toolbar != null) {
            toolbar.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toolbar != null) {
            toolbar.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter tasks are cancelled once the fragment is destroyed.
        presenter.cancelTasks();
    }

    /**
     * The hook defaults of 0 or false turn off the loading-target lookup, the menu, the overlay
     * and the refresh view respectively.
     */
    protected int getLoadingTargetId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected boolean hasLoadingView() {
        return false;
    }

    protected int getRefreshViewId() {
        return 0;
    }

    protected int getNavigationIconId() {
        return R.drawable.drawable_selector_actionbar_back;
    }
}
