/*
 * Draws a game card over the base rounded image: a dark gradient across the top 72dp, the game's
 * bold name, and a score icon with the score beside it to one decimal place. setGameInfo stores
 * the bean and invalidates. The draw hook builds the name and score text layouts on the first draw
 * and caches them on the bean itself, so a bean keeps layouts sized for the width of the first
 * view that drew it. The score icon's bounds are fixed once in the constructor, and the score text
 * is vertically centred against them.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

import util.PositionedLayout;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomeTodayItemView extends RoundedCornersIconView {

    private GameInfoAndTagBean gameInfo;

    /**
     * Both drawables are loaded when the view is constructed; scoreDrawable gets its bounds once
     * in the constructor and they are not changed afterwards.
     */
    private Drawable scoreDrawable = getResources().getDrawable(R.drawable.icon_home_score);
    private Drawable shaderDrawable = getResources().getDrawable(R.drawable.shape_shader_black_top_2_bottom);

    public HomeTodayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The score icon is a 14dp square whose top-left corner is at (11dp, 37dp). The score
        // text's Y position is later derived from these bounds.
        int left = DensityHelper.getInstance().dpToPx(11);
        int top = DensityHelper.getInstance().dpToPx(37);

        scoreDrawable.setBounds(
                left,
                top,
                left + DensityHelper.getInstance().dpToPx(14),
                top + DensityHelper.getInstance().dpToPx(14)
        );

        mCornerFlags = 15;
        mRadius = DensityHelper.getInstance().dpToPx(8);
    }

    /**
     * Only the reference changes. Layouts already cached on the bean are kept, so a bean whose
     * name or score changes after its first draw still shows the text it was first built with.
     */
    public void setGameInfo(GameInfoAndTagBean gameInfo) {
        this.gameInfo = gameInfo;
        invalidate();
    }

    @Override
    public void drawUnderlay(Canvas canvas) {
        // Only sizes the image drawable to the full view; nothing is drawn here.
        if (getDrawable() != null) {
            int w = getWidth();
            int h = getHeight();
            getDrawable().setBounds(0, 0, w, h);
        }
    }

    @Override
    public void drawDecorations(Canvas canvas) {
        int w = getWidth();
        // The gradient covers only the top 72dp, whatever the view's height.
        int h = DensityHelper.getInstance().dpToPx(72);
        shaderDrawable.setBounds(0, 0, w, h);
        shaderDrawable.draw(canvas);

        // The width check keeps the name layout from being built with a zero or negative width
        // before the view has been laid out.
        if (gameInfo != null && getWidth() > 0) {
            canvas.save();
            // Built once per bean. The width is the view width minus 10dp on each side: a 200px
            // view with 10dp as 20px gives 160px, limited to one bold line.
            if (gameInfo.mNameLayout == null) {
                float padding = DensityHelper.getInstance().dpToPx(10);

                gameInfo.mNameLayout = new PositionedLayout(new TextLayoutBuilder()
                        .setWidth((int) (getWidth() - 2f * padding))
                        .setTextSize(DensityHelper.getInstance().dpToPx(17))
                        .setTextColor(getResources().getColor(R.color.color_common_white))
                        .text(gameInfo.game.name)
                        .setShadowLayer(DensityHelper.getInstance().dpToPx(3), 0, 1, 0x1a000000)
                        .setMaxLines(1)
                        .setBold(true)
                        .build())
                .setX(padding)
                .setY(DensityHelper.getInstance().dpToPx(13));

            }
            gameInfo.mNameLayout.draw(canvas);
            canvas.restore();

            canvas.save();
            if (gameInfo.mScoreLayout == null) {
                gameInfo.mScoreLayout = new PositionedLayout(new TextLayoutBuilder()
                        .setWidth(getWidth())
                        .setTextSize(DensityHelper.getInstance().dpToPx(17))
                        .setTextColor(getResources().getColor(R.color.color_common_white))
                        .text(String.format("%.1f", gameInfo.game.score))
                        .setShadowLayer(DensityHelper.getInstance().dpToPx(3), 0, 1, 0x1a000000)
                        .setMaxLines(1)
                        .build());

                // The text is centred on the icon: Y = icon top + (icon height - text height) / 2.
                // For example, icon top 74, icon height 28 and text height 40 give 74 + (28 - 40)
                // / 2 = 68.
                gameInfo.mScoreLayout
                        .setX(DensityHelper.getInstance().dpToPx(30))
                        .setY(scoreDrawable.getBounds().top + (scoreDrawable.getBounds().height() - (gameInfo.mScoreLayout.descent() - gameInfo.mScoreLayout.ascent())) / 2f)
                ;
            }
            gameInfo.mScoreLayout.draw(canvas);
            canvas.restore();

            // The icon is drawn after the score text, so it paints over any overlap.
            scoreDrawable.draw(canvas);
        }
    }

}
