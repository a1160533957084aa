/*
 * A RecyclerView that wraps whatever adapter it is given in a HeaderFooterAdapter, so header and
 * footer views can be placed around the items. It also owns a DividerItemDecoration and forwards
 * divider settings to it. Header and footer views are collected in HeaderLayout and FooterLayout
 * containers, which are inflated on first use and handed to the wrapper. setAdapter installs the
 * wrapper and, for a grid, a span lookup that makes header and footer rows full width. That lookup
 * is only installed if the layout manager is already set. Exceptions in layout and touch handling
 * are printed, not thrown. onDestroy releases the wrapper, containers, listeners and decoration,
 * after which setAdapter and adding headers or footers can no longer work because
 * headerFooterAdapter is null.
 */
package com.fenrevel.market.widget.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.recycler.header.FooterLayout;
import com.fenrevel.market.widget.recycler.header.HeaderFooterAdapter;
import com.fenrevel.market.widget.recycler.header.HeaderLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class CustomRecyclerView extends RecyclerView {

    //header footer to add on the recycler view
    private HeaderLayout headerLayout;
    private FooterLayout footerLayout;
    /**
     * This wrapper is the adapter RecyclerView actually holds. mAdapter keeps the caller's
     * adapter, which setAdapter passes into the wrapper.
     */
    private HeaderFooterAdapter headerFooterAdapter;
    private int mDividerWidth;
    private int mDividerHeight;
    protected DividerItemDecoration dividerDecoration;
    private RecyclerView.Adapter mAdapter;
    private boolean nestedEdgeIgnored;
    /**
     * Held weakly so this view does not keep the listener alive. Once the listener is collected,
     * invalidate falls back to the normal redraw.
     */
    private WeakReference<InvalidateListener> invalidateListenerRef;
    private SparseArray<LinkedList<ViewHolder>> scrapPool;

    public interface InvalidateListener {
        void invalidate();
    }

    public CustomRecyclerView(Context context) {
        super(context);
        init();
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        scrapPool = new SparseArray<>();
        headerFooterAdapter = new HeaderFooterAdapter();
        // Created and attached once in init, so the divider setters below take effect without
        // re-adding it. They still check for null because onDestroy clears the field.
        dividerDecoration = new DividerItemDecoration();
        addItemDecoration(dividerDecoration);

        // The extension returns null for every request, so RecyclerView falls through to its
        // recycled view pool and then the adapter, as if no extension were set.
        setViewCacheExtension(new ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(Recycler recycler, int position,
                                                  int type) {
                return null;
            }
        });

    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    public void setNestedEdgeIgnored(boolean nestedEdgeIgnored) {
        this.nestedEdgeIgnored = nestedEdgeIgnored;
    }

    public void setHorizontalDivider(Drawable divider) {
        if (dividerDecoration != null) {
            dividerDecoration.setHorizontalDivider(divider);
        }
    }

    public void setVerticalDivider(Drawable divider) {
        if (dividerDecoration != null) {
            dividerDecoration.setVerticalDivider(divider);
        }
    }

    public void setDividerHeightDp(float dp) {
        // Example: at density 2.0, 1.5dp becomes (int)(1.5 * 2 + 0.5) = 3px. The rounded pixel
        // value is what the decoration receives.
        mDividerHeight = dpToPx(getContext(), dp);
        setDividerHeightPx(mDividerHeight);
    }

    public void setDividerHeightPx(int dividerHeightPx) {
        mDividerHeight = dividerHeightPx;
        if (dividerDecoration != null) {
            dividerDecoration.setDividerHeight(mDividerHeight);
        }
    }

    public void setDividerWidthDp(float dp) {
        mDividerWidth = dpToPx(getContext(), dp);
        setDividerWidthPx(mDividerWidth);
    }

    public void setDividerWidthPx(int dividerWidthPx) {
        mDividerWidth = dividerWidthPx;
        if (dividerDecoration != null) {
            dividerDecoration.setDividerWidth(mDividerWidth);
        }
    }

    public void setDividerPadding(int paddingStart, int paddingEnd) {
        if (dividerDecoration != null) {
            dividerDecoration.setDividerPadding(paddingStart, paddingEnd);
        }
    }

    public void setIgnoreEdges(boolean ignore) {
        if (dividerDecoration != null) {
            dividerDecoration.setIgnoreEdges(ignore);
        }
    }

    public void setHeaderDividerEnabled(boolean headerDividerEnabled) {
        if (dividerDecoration != null) {
            dividerDecoration.setHeaderDividerEnabled(headerDividerEnabled);
        }
    }

    public void setDrawLastDivider(boolean drawLastDivider) {

        if (dividerDecoration != null) {
            dividerDecoration.setDrawLastDivider(drawLastDivider);
        }
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }


    public void addHeaderView(View view) {
        // Index -1 appends the view to the end of the header container, since ViewGroup.addView
        // treats a negative index as append.
        addHeaderAt(view, -1);
    }

    public void addHeaderAt(View view, int index) {
        if (headerLayout == null) {
            // Inflated once with attachToRoot false. This single container becomes the wrapper's
            // header, and every later header view goes inside it.
            headerLayout = (HeaderLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recycle_header, this, false);
            headerFooterAdapter.setHeaderView(headerLayout);
        }

        headerLayout.addView(view, index);

        // notifyDataSetChanged makes RecyclerView query the wrapper's count again and rebind all
        // rows after the header content changes.
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        addFooterAt(view, -1);
    }

    public void addFooterAt(View view, int index) {
        if (footerLayout == null) {
            footerLayout = (FooterLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recycle_footer, this, false);
            headerFooterAdapter.setFooterView(footerLayout);
        }

        footerLayout.addView(view, index);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerLayout != null) {
            // Removing the last view still leaves the empty container installed in the wrapper.
            headerLayout.removeView(view);

            if (headerFooterAdapter != null)
                headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerLayout != null) {
            footerLayout.removeView(view);
            if (headerFooterAdapter != null)
                headerFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void invalidate() {
        // While a live listener is registered, it replaces the normal redraw entirely.
        // super.invalidate runs only when no listener is set or the listener has been collected.
        if (invalidateListenerRef != null && invalidateListenerRef.get() != null)
            invalidateListenerRef.get().invalidate();
        else
            super.invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The order matters: the wrapper receives the inner adapter before it is installed, so
        // RecyclerView's first count query already includes the items.
        mAdapter = adapter;
        headerFooterAdapter.setAdapter(adapter);
        super.setAdapter(headerFooterAdapter);
        // Only a grid layout manager that is present at this point gets the lookup. One set later
        // keeps its default lookup, so setLayoutManager has to come before setAdapter.
        if (getLayoutManager() instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans, a header at position 0 returns 3 and fills the row,
                    // while an ordinary item returns 1 and takes one cell.
                    boolean isColspan = headerFooterAdapter.isHeaderPosition(position) || headerFooterAdapter.isFooterPosition(position);
                    return isColspan ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public void setLayoutDirection(int layoutDirection) {
        super.setLayoutDirection(layoutDirection);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // An exception thrown during layout is printed and swallowed, so a failing layout pass
            // is logged instead of ending the app.
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInvalidateListener(InvalidateListener listener) {
        invalidateListenerRef = new WeakReference<InvalidateListener>(listener);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = false;
        try {
            // A touch dispatch that throws is printed and reported as not handled (false).
            handled = super.onTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    public void onDestroy() {
        // super.setAdapter detaches the wrapper directly. This class's setAdapter would install
        // the wrapper again.
        super.setAdapter(null);
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
        }
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            footerLayout = null;
        }
        clearOnScrollListeners();
        mAdapter = null;
        invalidateListenerRef = null;
        // The decoration is removed before the field is cleared, because removeItemDecoration
        // needs the same instance that init added.
        removeItemDecoration(dividerDecoration);
        dividerDecoration = null;
        headerFooterAdapter = null;
    }
}
