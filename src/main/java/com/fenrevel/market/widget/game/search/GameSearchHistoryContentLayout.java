/*
 * Fills a grid with at most eight recent search terms as single-line text views, each forwarding
 * taps to the caller's ItemClickListener with its list index and term. bindHistory reuses existing
 * children first, hides leftover ones, then creates new text views for any terms beyond the
 * current child count, so views added in one call are reused by the next. Terms longer than five
 * characters are cut to four plus an ellipsis.
 */
package com.fenrevel.market.widget.game.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomGridLayout;
import com.fenrevel.market.aspect.ViewClickAspect;

import java.util.List;

import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter.ItemClickListener;
import com.fenrevel.market.util.DensityHelper;

public class GameSearchHistoryContentLayout extends CustomGridLayout {
    public GameSearchHistoryContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final int MAX_HISTORY_COUNT = 8;

    private static final String END = "...";

    private int mPadding;

    {
        // The instance initializer runs before the constructor body, converting 12 dp to pixels
        // once per view for the vertical padding of created items.
        this.mPadding = DensityHelper.getInstance().dpToPx(12);
    }

    public void bindHistory(List<String> list, ItemClickListener<String> itemClickListener) {
        int childCount = getChildCount();
        int listCount = list.size();
        // minCount is how many existing children get a term; maxCount is how many terms are shown
        // at all. E.g. 3 children and 10 terms give 3 and 8, so 3 are reused and 5 created; 6
        // children and 2 terms give 2 and 2, so 4 are hidden.
        int minCount = Math.min(Math.min(listCount, MAX_HISTORY_COUNT), childCount);
        int maxCount = Math.min(listCount, MAX_HISTORY_COUNT);
        for (int i = 0; i < minCount; i++) {
            final String item = list.get(i);
            final TextView view = (TextView) getChildAt(i);
            view.setVisibility(View.VISIBLE);
            // "abcdefg" becomes "abcd..." while a five-character term stays whole; the creation
            // loop below applies the same rule.
            view.setText(item.length() > 5 ? item.substring(0, 4) + END : item);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 由 ViewClickAspect 判断本次点击是否响应
                    if (ViewClickAspect.checkClickAllowed(this.toString())) {
                        try {
                            itemClickListener.onItemClick(view, position, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        for (int i = minCount; i < childCount; i++) {
            TextView view = (TextView) getChildAt(i);
            // INVISIBLE keeps the grid cells in place, and clearing clickable stops a listener
            // from an earlier bind from firing.
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
        for (int i = childCount; i < maxCount; i++) {
            final String item = list.get(i);
            StringBuilder builder = new StringBuilder(item);
            if (builder.length() > 5) {
                builder.delete(4, builder.length());
                builder.append(END);
            }
            View view = new TextView(getContext());
            final TextView textView = TextView.class.cast(view);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColorStateList(R.color.color_selector_gray_2_text));
            textView.setMaxLines(1);
            textView.setPadding(0, mPadding, 0, mPadding);

            textView.setText(builder);

            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 由 ViewClickAspect 判断本次点击是否响应
                    if (ViewClickAspect.checkClickAllowed(this.toString())) {
                        try {
                            itemClickListener.onItemClick(view, position, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            this.addView(textView);
        }
    }
}
