package common;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.widget.text.compound.BaseCompoundTextView;

/**
 * TextView 基类：子类用 dp 给出复合图标大小（getIconWidth/Height 或 getDrawableWidth/Height），
 * 以及文字上下额外留白（getTopExtra/getBottomExtra）
 */
public class BaseTextView extends BaseCompoundTextView {

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIconWidth() {
        return 0;
    }

    public int getIconHeight() {
        return 0;
    }

    @Override
    public int getDrawableWidth() {
        return getIconWidth();
    }

    @Override
    public int getDrawableHeight() {
        return getIconHeight();
    }

    public int getTopExtra() {
        return 0;
    }

    public int getBottomExtra() {
        return 0;
    }

    @Override
    public int getCompoundPaddingTop() {
        return super.getCompoundPaddingTop() + DensityHelper.getInstance().dpToPx(getTopExtra());
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + DensityHelper.getInstance().dpToPx(getBottomExtra());
    }
}
