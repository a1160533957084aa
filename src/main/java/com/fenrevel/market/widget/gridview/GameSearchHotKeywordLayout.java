/*
 * Fills the flow layout with keyword labels from three kinds of source: hot keyword beans, plain
 * strings and ad items, each inflated from the same item layout using the unwrapped activity as
 * context. Keyword and ad lists are appended and send clicks to the inherited itemClickListener.
 * String lists replace all children and send clicks to the listener passed in with them.
 */
package com.fenrevel.market.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.util.ViewUtils;

import java.util.List;

public class GameSearchHotKeywordLayout extends FlowLayout<BaseBean> {


    public GameSearchHotKeywordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows start at the top with no gap, and the row inset becomes just the left padding once
        // onFinishInflate adds it.
        includeSpacing = false;
        setStartOffset(0);
    }

    public void addKeywords(List<GameSearchHotKeywordBean> newData) {
        TextView textView;
        for (int i = 0; i < newData.size(); i++) {
            GameSearchHotKeywordBean keywordBean = newData.get(i);
            textView = (TextView) ViewUtils.inflateView(ViewUtils.unwrapActivity(getContext()), R.layout.layout_search_hot_keyword_item);
            textView.setText(keywordBean.name);
            // The reported position is the index in newData, not among the children, so a second
            // appended batch starts again at 0.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClickListener is read when the click happens, so a listener set after
                    // the labels are built still receives clicks.
                    if (ListenerRegistry.isNotNull(itemClickListener)) {
                        itemClickListener.onItemClick(position, keywordBean);
                    }
                }
            });
            addView(textView);
        }
    }

    public void addStringKeywords(List<String> newData, final OnItemClickListener<String> listener) {
        // Unlike the other two methods, this one removes existing labels first.
        removeAllViews();
        TextView textView;
        for (int i = 0; i < newData.size(); i++) {
            final String data = newData.get(i);
            textView = (TextView) ViewUtils.inflateView(ViewUtils.unwrapActivity(getContext()), R.layout.layout_search_hot_keyword_item);
            textView.setText(data);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each batch captures its own listener, so clicks go to the listener passed
                    // with that batch.
                    if (ListenerRegistry.isNotNull(listener)) {
                        listener.onItemClick(position, data);
                    }
                }
            });
            addView(textView);
        }
    }

    public void addAdKeywords(List<AdItemBean> newData) {
        TextView textView;
        for (int i = 0; i < newData.size(); i++) {
            AdItemBean keywordBean = newData.get(i);
            textView = (TextView) ViewUtils.inflateView(ViewUtils.unwrapActivity(getContext()), R.layout.layout_search_hot_keyword_item);
            textView.setText(keywordBean.title);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ListenerRegistry.isNotNull(itemClickListener)) {
                        itemClickListener.onItemClick(position, keywordBean);
                    }
                }
            });
            addView(textView);
        }
    }

}
