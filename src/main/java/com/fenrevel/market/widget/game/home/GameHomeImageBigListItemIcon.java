/*
 * A rounded-corner icon for big list items, with a 72dp bottom shade as its mask and the bound
 * bean's title drawn over it. The title layout is built on the first draw after a bean is set and
 * cached on the bean, so later draws of that bean reuse it.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;
import com.fenrevel.market.bean.game.home.GameHomeBigListItemBean;

import util.PositionedLayout;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

/**
 * 带阴影遮罩的图片控件
 */
public class GameHomeImageBigListItemIcon extends RoundedCornersIconView {

    private Drawable shadowDrawable;
    /**
     * Null until setBean; while null the foreground draws nothing.
     */
    private GameHomeBigListItemBean bean;

    public GameHomeImageBigListItemIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowDrawable = getResources().getDrawable(R.drawable.shape_shader_black_bottom_2_top);
    }

    @Override
    public void drawMask(Canvas canvas) {
        shadowDrawable.draw(canvas);
    }

    @Override
    public void drawForeground(final Canvas canvas) {
        if (bean == null) {
            return;
        }

        // Built once per bean; its width is the view width less 10dp on each side, e.g. 600 − 2 ×
        // 30 = 540px at 3x density.
        if (bean.mTitleLayout == null) {
            final float x = DensityHelper.getInstance().dpToPx(10.0f);
            final float y = DensityHelper.getInstance().dpToPx(84.0f);

            // One bold white line at 13dp with a faint shadow, placed 10dp from the left and 84dp
            // from the top.
            bean.mTitleLayout = new PositionedLayout(new TextLayoutBuilder().text(bean.customPlateItem.title)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13.0f))
                    .setTextColor(getResources().getColor(R.color.color_common_white))
                    .setWidth((int) (getWidth() - x * 2))
                    .setShadowLayer(DensityHelper.getInstance().dpToPx(3.0f), 0, 1.0f, 0x1A000000)
                    .setMaxLines(1)
                    .setBold(true).build());

            bean.mTitleLayout.setX(x);
            bean.mTitleLayout.setY(y);
        }
        bean.mTitleLayout.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowDrawable.setBounds(0, getHeight() - DensityHelper.getInstance().dpToPx(72f), getWidth(), getHeight());
    }

    public void setBean(GameHomeBigListItemBean bean) {
        this.bean = bean;
        invalidate();
    }

}
