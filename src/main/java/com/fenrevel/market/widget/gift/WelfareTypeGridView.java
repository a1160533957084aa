/*
 * Builds a set of selectable type labels, one inflated TextView per WelfareTypeBean, and reports
 * the chosen type to a listener. The selected label is stored as this view's tag, so selectView
 * can unbold and deselect it when another label is chosen.
 */
package com.fenrevel.market.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.WelfareTypeBean;
import com.fenrevel.market.util.ViewUtils;

import java.util.List;

public class WelfareTypeGridView extends LinearLayout {

    public interface OnTypeSelectedListener {
        void onTypeSelected(WelfareTypeBean typeBean);
    }

    /**
     * Set by the first bindTypes call that has items; every later call returns early, so the
     * labels are built only once.
     */
    private boolean loaded = false;

    public WelfareTypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindTypes(List<WelfareTypeBean> typeBeanList, OnTypeSelectedListener typeListener) {
        if (loaded || typeBeanList.isEmpty()) {
            return;
        }
        loaded = true;

        setVisibility(VISIBLE);
        TextView itemView;
        for (int i = 0; i < typeBeanList.size(); i++) {
            WelfareTypeBean typeBean = typeBeanList.get(i);
            itemView = (TextView) ViewUtils.inflateView(getContext(), R.layout.fragment_welfare_type_item);
            itemView.setText(typeBean.name);
            // Only the first label is selected while binding, because selectView sets the tag
            // immediately.
            if (getTag() == null) {
                selectView(itemView);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label that is already selected does nothing and sends no
                    // callback.
                    if (!v.isSelected()) {
                        selectView((TextView) v);
                        if (typeListener != null) {
                            typeListener.onTypeSelected(typeBean);
                        }
                    }
                }
            });
            addView(itemView);
        }
    }

    private void selectView(TextView textView) {
        // On the first selection the tag is null, so there is no previous label to clear.
        if (getTag() instanceof View) {
            TextView oldTextView = (TextView) getTag();
            oldTextView.getPaint().setFakeBoldText(false);
            oldTextView.setSelected(false);
        }
        textView.getPaint().setFakeBoldText(true);
        textView.setSelected(true);
        setTag(textView);
    }
}
