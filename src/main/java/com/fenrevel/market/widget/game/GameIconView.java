/*
 * A game icon image view that overlays up to three corner badges: a speed badge at bottom-right, a
 * type badge at top-right and a gift badge at top-left. setFlags records which badges to show,
 * onLayout sizes and positions all four drawables inside the padding, and onDraw paints the
 * selected ones over the image. Below 72dp of width, every badge shrinks to 10/14 of its intrinsic
 * size. setFlags does not invalidate, so it should run before drawing.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.widget.icon.RatioImageView;

public class GameIconView extends RatioImageView {

    /**
     * currentFlag is either modFlag, btFlag or null, chosen by setFlags.
     */
    private Drawable speedFlag, btFlag, modFlag, giftFlag, currentFlag;
    private boolean showSpeed, showGift;

    public GameIconView(Context context) {
        super(context);
        init();
    }

    public GameIconView(Context context, int radius, int position) {
        super(context, radius, position);
        init();
    }

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        speedFlag = getResources().getDrawable(R.drawable.icon_game_speed_flag);
        btFlag = getResources().getDrawable(R.drawable.icon_game_bt_flag);
        modFlag = getResources().getDrawable(R.drawable.icon_game_mod_flag);
        giftFlag = getResources().getDrawable(R.drawable.icon_game_gift_flag);
    }

    public void setGameInfo(GameInfoAndTagBean gameInfoAndTagBean) {
        // The gift value acts only as a switch: any positive count shows the gift badge.
        setFlags(gameInfoAndTagBean.isSpeed(), gameInfoAndTagBean.gift, gameInfoAndTagBean.game.appType);
    }

    public void setFlags(boolean showSpeed, int gift, int type) {
        this.showSpeed = showSpeed;
        this.showGift = gift > 0;
        // app type 3 shows the mod flag, 4 the bt flag
        this.currentFlag = type == 3 ? modFlag : type == 4 ? btFlag : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showSpeed) {
            speedFlag.draw(canvas);
        }
        if (currentFlag != null) {
            currentFlag.draw(canvas);
        }

        if (showGift) {
            giftFlag.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The speed badge is anchored to the bottom-right corner inside the padding.
        int left1 = getWidth() - speedFlag.getIntrinsicWidth() - getPaddingRight(),
                top1 = getHeight() - speedFlag.getIntrinsicHeight() - getPaddingBottom(),
                right1 = getWidth() - getPaddingRight(),
                bottom1 = getHeight() - getPaddingBottom();
        // The 72dp threshold is converted to pixels on every layout, so it follows the screen
        // density.
        if (getWidth() < DensityHelper.getInstance().dpToPx(72f)) {
            // Applies the same 10/14 scale as scaledWidth and scaledHeight, written inline; for
            // example, a 28 px badge becomes 20 px.
            left1 = right1 - speedFlag.getIntrinsicWidth() * 10 / 14;
            top1 = bottom1 - speedFlag.getIntrinsicHeight() * 10 / 14;
        }
        speedFlag.setBounds(left1, top1, right1, bottom1);

        // Both type badges get bounds on every layout even though at most one is shown, so
        // changing the type needs no relayout.
        int left2 = getWidth() - btFlag.getIntrinsicWidth() - getPaddingRight(),
                top2 = getPaddingTop(),
                right2 = getWidth() - getPaddingRight(),
                bottom2 = top2 + btFlag.getIntrinsicHeight();
        if (getWidth() < DensityHelper.getInstance().dpToPx(72f)) {
            left2 = right2 - scaledWidth(btFlag);
            bottom2 = top2 + scaledHeight(btFlag);
        }
        btFlag.setBounds(left2, top2, right2, bottom2);

        int left3 = getWidth() - modFlag.getIntrinsicWidth() - getPaddingRight(),
                top3 = getPaddingTop(),
                right3 = getWidth() - getPaddingRight(),
                bottom3 = top3 + modFlag.getIntrinsicHeight();
        if (getWidth() < DensityHelper.getInstance().dpToPx(72f)) {
            left3 = right3 - scaledWidth(modFlag);
            bottom3 = top3 + scaledHeight(modFlag);
        }
        modFlag.setBounds(left3, top3, right3, bottom3);

        // The gift badge grows right and down from the top-left padding corner.
        int left4 = getPaddingLeft(), top4 = getPaddingTop(), right4 = left4 + giftFlag.getIntrinsicWidth(),
                bottom4 = top4 + giftFlag.getIntrinsicHeight();
        if (getWidth() < DensityHelper.getInstance().dpToPx(72f)) {
            right4 = left4 + scaledWidth(giftFlag);
            bottom4 = top4 + scaledHeight(giftFlag);
        }
        giftFlag.setBounds(left4, top4, right4, bottom4);
    }

    /**
     * Multiplying before dividing keeps precision, but integer division still truncates: 15 * 10 /
     * 14 = 10.
     */
    public static int scaledWidth(Drawable drawable) {
        return drawable.getIntrinsicWidth() * 10 / 14;
    }

    public static int scaledHeight(Drawable drawable) {
        return drawable.getIntrinsicHeight() * 10 / 14;
    }
}
