/*
 * Fills the flow layout with one inflated TextView per game flag, showing the flag's name next to
 * a start icon loaded from the drawable resource id in its tag.
 */
package com.fenrevel.market.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.detail.GameFlagBean;
import com.fenrevel.market.util.ViewUtils;

import java.util.List;

public class GameDetailFlagLayout extends FlowLayout<GameFlagBean> {

    public GameDetailFlagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows start at the top with no gap, and the row inset becomes just the left padding once
        // onFinishInflate adds it.
        includeSpacing = false;
        setStartOffset(0);
    }

    public void setFlags(List<GameFlagBean> flagList) {
        GameFlagBean gameFlagBean;
        TextView textView;
        // Each call appends, and children from earlier calls are kept.
        for (int i = 0; i < flagList.size(); i++) {
            gameFlagBean = flagList.get(i);
            textView = (TextView) ViewUtils.inflateView(getContext(), R.layout.fragment_game_detail_info_flag_item);
            textView.setText(gameFlagBean.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(gameFlagBean.tag), null, null, null);
            addView(textView);
        }
    }
}
