/*
 * An item decoration that reserves space between RecyclerView rows or cells in getItemOffsets and
 * paints divider drawables into that space in onDraw. Grid layouts get cell borders through
 * drawGrid. Vertical linear lists get horizontal lines below their rows, and horizontal lists get
 * vertical lines to the right of each item. When the parent's adapter is a HeaderFooterAdapter,
 * both paths use its header and footer counts to leave those rows out. Sizes and paddings are
 * pixel values set by the owning view. On the linear path, a null drawable or zero size means
 * nothing is drawn in that direction.
 */
package com.fenrevel.market.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.widget.recycler.header.FooterLayout;
import com.fenrevel.market.widget.recycler.header.HeaderFooterAdapter;
import com.fenrevel.market.widget.recycler.header.HeaderLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable horizontalDivider;
    private Drawable verticalDivider;
    /**
     * The pixel thickness of horizontal lines, and also the gap reserved below each row in
     * vertical linear lists.
     */
    private int mDividerHeight;
    private int mDividerWidth;
    /**
     * These insets apply only to horizontal dividers in linear lists. The grid path and vertical
     * dividers ignore them.
     */
    private int paddingStart;
    private int paddingEnd;
    /**
     * Used only by grids: when true, the outer borders and the offsets along the grid's outside
     * edges are dropped.
     */
    private boolean ignoreEdges;
    private boolean drawLastDivider = false;
    /**
     * When false, a leading header in a linear list gets no offset, and its divider is skipped
     * while position 0 is on screen.
     */
    private boolean headerDividerEnabled = true;
    private boolean footerDividerEnabled = true;

    public DividerItemDecoration() {
    }

    public void setDividerHeight(int dividerDp) {
        mDividerHeight = dividerDp;
    }

    public void setDividerWidth(int dividerDp) {
        mDividerWidth = dividerDp;
    }

    public void setIgnoreEdges(boolean ignore) {
        ignoreEdges = ignore;
    }

    public void setHeaderDividerEnabled(boolean headerDividerEnabled) {
        this.headerDividerEnabled = headerDividerEnabled;
    }

    public void setFooterDividerEnabled(boolean footerDividerEnabled) {
        this.footerDividerEnabled = footerDividerEnabled;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layout = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first, or grids
        // would take the linear path.
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            int colCount = gridLayoutManager.getSpanCount();
            drawGrid(c, parent, colCount);
        } else if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
            if (LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation()) {
                drawHorizontalDividers(c, parent, horizontalDivider);
            } else {
                drawVerticalDividers(c, parent, verticalDivider);
            }
        }
    }

    public void setHorizontalDivider(Drawable divider) {
        this.horizontalDivider = divider;
    }

    public void setVerticalDivider(Drawable divider) {
        this.verticalDivider = divider;
    }

    public void setDividerPadding(int paddingStart, int paddingEnd) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent, Drawable divider) {

        // Nothing is drawn without a drawable or a thickness. This matches the zero-height gap
        // that getItemOffsets reserves when the height is 0.
        if (divider == null || mDividerHeight == 0) {
            return;
        }
        final int dividerLeft = parent.getPaddingLeft() + paddingStart;
        // The line spans the parent's inner width, minus the configured start and end insets.
        final int dividerRight = parent.getWidth() - parent.getPaddingRight() - paddingEnd;

        int visibleRange[] = getVisibleRange(parent);
        final int startIndex = visibleRange[0];
        final int endIndex = visibleRange[1];


        // The loop walks child indexes, not adapter positions. The visible range trims the header
        // and footer children at either end.
        for (int i = startIndex; i < endIndex; i++) {
            final View child = parent.getChildAt(i);
            // The loop stops at the child holding the last layout position, so no line is drawn
            // below the final row. This matches the zero offset that getItemOffsets gives that
            // position.
            if (parent.getLayoutManager().getPosition(child) == parent.getLayoutManager().getItemCount() - 1) //if last item not draw divider
                break;

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line sits in the gap just below the child's bottom margin, which getItemOffsets
            // sized to mDividerHeight.
            final int dividerTop = child.getBottom() + params.bottomMargin;
            final int dividerBottom = dividerTop + mDividerHeight;
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(canvas);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent, Drawable divider) {
        if (divider == null || mDividerWidth == 0) {
            return;
        }


        final int dividerTop = parent.getPaddingTop();
        final int dividerBottom = parent.getHeight() - parent.getPaddingBottom();


        int visibleRange[] = getVisibleRange(parent);
        final int startIndex = visibleRange[0];
        final int endIndex = visibleRange[1];


        for (int i = startIndex; i < endIndex; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getLayoutManager().getPosition(child) == parent.getLayoutManager().getItemCount() - 1) //if the last item not draw divider
                break;

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line fills the mDividerWidth gap that getItemOffsets adds to the right of each
            // item in horizontal lists.
            final int dividerLeft = child.getRight() + params.rightMargin;
            final int dividerRight = dividerLeft + mDividerWidth;
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(canvas);
        }

    }

    /**
     * 获得可见的itemview的index范围
     */
    private int[] getVisibleRange(RecyclerView parent) {
        // Returns the half-open range [start, end) of child indexes to decorate. With the wrapper
        // adapter, child 0 is skipped when position 0 is visible and header dividers are off, and
        // the last footerCount children are dropped when the last position is laid out. Without
        // the wrapper, every child is included.
        final int startIndex;
        final int endIndex;
        final int childCount = parent.getChildCount();
        int footerCount = 0;
        int headerCount = 0;


        final int itemCount = parent.getLayoutManager().getItemCount();

        //find the visible range
        int firstVisiblePositon = -1, lastVisiblePosition = -1;
        // Both positions stay -1 for other layout managers, so neither edge case below can match.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            firstVisiblePositon = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        if (parent.getAdapter() instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
            headerCount = adapter.getHeaderCount();
            footerCount = adapter.getFooterCount();

            int skippedHeaders;
            // Example: 10 children, 1 header, 1 footer, position 0 and the last position both
            // visible gives start 1 and end 10 - 1 = 9.
            if (!headerDividerEnabled && firstVisiblePositon == 0) //第一个是header，并且没启用header的分割时，只画剩下的
            {
                startIndex = 1;
                skippedHeaders = headerCount;
            } else {
                startIndex = 0;
                skippedHeaders = 0;
            }

            // Footer children only sit at the end of the child list when the last adapter position
            // is laid out. Otherwise every child is treated as an item.
            if (lastVisiblePosition == itemCount - 1) {
                endIndex = childCount - footerCount;  //由footer占用了
            } else {
                endIndex = childCount;
            }
        } else {
            startIndex = 0;
            endIndex = childCount;
        }


        return new int[]{startIndex, endIndex};
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    private void drawGrid(Canvas c, RecyclerView parent, int cols) {
        // Header and footer children are counted by their container type so they can be left out
        // of the row count. Counting happens only when the adapter is the wrapper.
        int headerFooterCount = 0;
        int fpos = -1;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            fpos = linearLayoutManager.findFirstVisibleItemPosition();
        }


        if (parent.getAdapter() instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
            int footerCount = adapter.getFooterCount();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                if (v instanceof HeaderLayout || v instanceof FooterLayout)
                    headerFooterCount++;
            }
        }

        final int startIndex;
        // With ignoreEdges set and position 0 visible, the loops below start at row 1 and column
        // 1.
        if (ignoreEdges && fpos == 0)
            startIndex = 1;
        else
            startIndex = 0;


        // Example: 7 item children in 3 columns give 7 / 3 = 2 rows, plus one for the remainder,
        // so 3 rows.
        final int childCount = parent.getChildCount() - headerFooterCount;
        int rowCount = childCount / cols;
        if (childCount % cols != 0)
            rowCount++;

        if (horizontalDivider != null) {
            final int dividerLeft = 0;
            final int dividerRight = parent.getWidth();
            if (!ignoreEdges) {
                // The outer borders fill the parent's padding: a top band from 0 to paddingTop and
                // a bottom band covering paddingBottom.
                int dividerTop = 0 + parent.getPaddingTop();
                horizontalDivider.setBounds(dividerLeft, 0, dividerRight, dividerTop);
                horizontalDivider.draw(c);

                dividerTop = parent.getHeight() - parent.getPaddingBottom();
                int dividerBottom = dividerTop + parent.getPaddingBottom();
                horizontalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                horizontalDivider.draw(c);
            }

            for (int row = startIndex; row < rowCount; row++) {
                // The first child of each row is at index row * cols, counting from child 0. Its
                // top and bottom set the lines for the whole row.
                final View child = parent.getChildAt(row * cols);
                if (child == null)
                    break;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //draw first line;
                if (!ignoreEdges || row != 0) {
                    // The line above the row fills the top offset that getItemOffsets reserved
                    // (mDividerHeight), and the line below fills the bottom offset.
                    int dividerTop = child.getTop() - params.topMargin - mDividerHeight;
                    int dividerBottom = dividerTop + mDividerHeight;
                    horizontalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    horizontalDivider.draw(c);
                }

                //if this is the last needDividerRow
                if (!ignoreEdges || row != rowCount - 1) {
                    int dividerTop = child.getBottom() + params.bottomMargin;
                    int dividerBottom = dividerTop + mDividerHeight;
                    horizontalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    horizontalDivider.draw(c);
                }
            }
        }

        if (verticalDivider != null) {
            final int dividerTop = 0;
            final int dividerBottom = parent.getHeight();
            if (!ignoreEdges) {
                int dividerRight = parent.getPaddingLeft();
                verticalDivider.setBounds(0, dividerTop, dividerRight, dividerBottom);
                verticalDivider.draw(c);

                final int dividerLeft2 = parent.getWidth() - parent.getPaddingRight();
                final int dividerRight2 = dividerLeft2 + parent.getPaddingRight();
                verticalDivider.setBounds(dividerLeft2, dividerTop, dividerRight2, dividerBottom);
                verticalDivider.draw(c);
            }
            // Column lines are measured from the first row's children only and stretched over the
            // parent's full height.
            for (int col = startIndex; col < cols; col++) {
                final View child = parent.getChildAt(col);
                if (child == null)
                    break;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (!ignoreEdges || col != 0) {
                    // The left line fills the mDividerWidth left offset of the cell, and the right
                    // line fills its right offset.
                    int dividerLeft = child.getLeft() - params.leftMargin - mDividerWidth;
                    int dividerRight = dividerLeft + mDividerWidth;
                    verticalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    verticalDivider.draw(c);
                }

                //if this is the last needDividerCol
                if (!ignoreEdges || col != cols - 1) {
                    int dividerLeft = child.getRight() + params.rightMargin;
                    int dividerRight = dividerLeft + mDividerWidth;
                    verticalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    verticalDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layout = parent.getLayoutManager();

        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layout;
            // Every grid cell starts with the full divider size on all four sides. With
            // ignoreEdges, the sides that touch the grid's border are cut back to zero below.
            outRect.set(mDividerWidth, mDividerHeight, mDividerWidth, mDividerHeight);
            int headerCount = 0;
            int footerCount = 0;

            if (ignoreEdges) {
                // A header keeps only its bottom offset and a footer only its right offset. The
                // cell-based rules below are not applied to either.
                if (view instanceof HeaderLayout) {
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.right = 0;
                    return;
                } else if (view instanceof FooterLayout) {
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }

                final int pos = parent.getChildLayoutPosition(view);
                final int itemCount = parent.getAdapter().getItemCount();

                if (parent.getAdapter() instanceof HeaderFooterAdapter) {
                    HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
                    headerCount = adapter.getHeaderCount();
                    footerCount = adapter.getFooterCount();
                }


                // Positions are shifted by the header count so that column and row are computed
                // from the first data cell. Example with 1 header and 3 columns: position 5 gives
                // fpos 4, which is column 1, so both side offsets stay.
                final int fpos = pos - headerCount;
                final int fcount = itemCount - headerCount;
                final int cols = gridManager.getSpanCount();


                // The top edge is cleared only when there is no header. With a header, the first
                // data row keeps its top gap below the header.
                if (headerCount == 0 && fpos < cols) //if first line
                    outRect.top = 0;

                final int col = fpos % cols;
                if (col == 0) //the first col
                    outRect.left = 0;


                if (col == cols - 1)  //the last col
                    outRect.right = 0;


                // (fcount - 1) / cols * cols is the index of the first cell in the last row.
                // Example: fcount 7 with 3 columns gives 6 / 3 * 3 = 6, so only fpos 6 loses its
                // bottom offset. With a footer present, the last row keeps its offset.
                if (footerCount == 0 && fpos >= (fcount - 1) / cols * cols)  //the last line
                {
                    outRect.bottom = 0;
                    return;
                }
            }


        } else if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layout;
            int headerCount = 0;
            int footerCount = 0;
            final int itemCount = linearManager.getItemCount();
            final int pos = parent.getChildLayoutPosition(view);//获取到所有list的位置，包含了headerview
            final int fcount = parent.getAdapter().getItemCount(); //获取到跟数据规格大小

            //获取数据
            if (parent.getAdapter() instanceof HeaderFooterAdapter) {
                HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
                headerCount = adapter.getHeaderCount();
                footerCount = adapter.getFooterCount();
            }


            // A leading header gets no offset when header dividers are off, matching the skipped
            // child 0 in drawHorizontalDividers. The last position also gets no offset, so nothing
            // trails the final row.
            if (!headerDividerEnabled && headerCount > 0 && pos == 0)
                outRect.set(0, 0, 0, 0);
            else if (pos == itemCount - 1)
                outRect.set(0, 0, 0, 0);
            else if (footerCount > 0 && pos == itemCount - 1) {
                outRect.set(0, 0, 0, 0);
            } else if (LinearLayoutManager.VERTICAL == linearManager.getOrientation()) {
                // Vertical lists reserve space only below each item, and horizontal lists only to
                // its right. onDraw paints into exactly these gaps.
                outRect.set(0, 0, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, mDividerWidth, 0);
            }

        }
    }


}
