/*
 * Toolbar text item with 14-size text, centered, with 5 dp of side padding and a minimum width of
 * the action bar height. Its whole color state list is swapped depending on whether it is
 * selected.
 */
package com.fenrevel.market.widget.toolbar.menu;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class MenuTextView extends AppCompatTextView {

    public MenuTextView(Context context) {
        super(context);

        // The view starts selected, so the gray color state list is the one in use by default.
        setSelected(true);

        getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.common_text_14));
        setGravity(Gravity.CENTER);
        setPadding(DensityHelper.getInstance().dpToPx(5.0F), 0, DensityHelper.getInstance().dpToPx(5.0F), 0);
        setMinWidth(getResources().getDimensionPixelSize(R.dimen.common_actionbar_height));
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            // Selected picks the gray list and unselected picks the white one. The list is set
            // before super.setSelected, so it is resolved against the new state.
            setTextColor(getResources().getColorStateList(R.color.color_selector_gray_2_blue));
        } else {
            setTextColor(getResources().getColorStateList(R.color.color_selector_white_2_blue));
        }
        super.setSelected(selected);
    }
}
