/*
 * Card that shows a recommended comment topic with a title and description, drawing a shadow, a
 * flag and a recommend image over its content. The shadow is placed once in the constructor, while
 * the flag and recommend image are positioned in onLayout from the current size and padding, and
 * onDraw paints all three after the superclass. bindTopic fills the text, hides the card when
 * there is no topic, and attaches a click listener that opens the topic through NavigationHelper
 * once ViewClickAspect allows the click.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.game.detail.GameDetailTopic;
import com.fenrevel.market.widget.custom.CustomCardConstraintLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import util.DrawableManager;
import util.NavigationHelper;
import com.fenrevel.market.util.DensityHelper;

public class GameDetailCommentRecommendLayout extends CustomCardConstraintLayout {

    private TextView mTitleView;
    private TextView contentView;

    private Drawable shadowDrawable = DrawableManager.getInstance().getShadowDrawable();

    private Drawable flagDrawable;

    private Drawable recommendDrawable;

    public GameDetailCommentRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The shadow sits 3 dp left of and 2 dp above the padded corner at its intrinsic size;
        // these bounds are set only here, so later padding changes do not move it.
        int left = getPaddingLeft() - DensityHelper.getInstance().dpToPx(3.0f);
        int top = getPaddingTop() - DensityHelper.getInstance().dpToPx(2.0f);
        shadowDrawable.setBounds(
                left,
                top,
                left + shadowDrawable.getIntrinsicWidth(),
                top + shadowDrawable.getIntrinsicHeight()
        );

        flagDrawable = getResources().getDrawable(R.drawable.icon_comment_recommend_flag_more);
        recommendDrawable = getResources().getDrawable(R.drawable.icon_comment_recommend_2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleView = (TextView) findViewById(R.id.fragment_game_detail_comment_header_recommend_layout_title);
        contentView = (TextView) findViewById(R.id.fragment_game_detail_comment_header_recommend_layout_content);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after the superclass so the three drawables cover the card's own content, in the
        // order shadow, flag, recommend.
        super.onDraw(canvas);

        if (shadowDrawable != null) {
            shadowDrawable.draw(canvas);
        }
        if (flagDrawable != null) {
            flagDrawable.draw(canvas);
        }
        if (recommendDrawable != null) {
            recommendDrawable.draw(canvas);
        }
    }

    public void bindTopic(GameDetailTopic topic) {
        // A null topic hides the card entirely, leaving the previous text and click listener in
        // place until a later bind.
        if (topic == null) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);
        mTitleView.setText(topic.title);
        contentView.setText(topic.description);

        // A new listener replaces any earlier one on every bind, so a click always opens the topic
        // bound last.
        this.setOnClickListener(new OpenTopicClickListener(this, topic));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (flagDrawable != null) {
            // The flag keeps its intrinsic size flush with the bottom-right padded corner; with
            // width 300, paddingRight 12 and a flag 40 wide it spans 248 to 288.
            int flagLeft = getWidth() - getPaddingRight() - flagDrawable.getIntrinsicWidth();
            int flagTop = getHeight() - getPaddingBottom() - flagDrawable.getIntrinsicHeight();
            int flagRight = flagLeft + flagDrawable.getIntrinsicWidth();
            int flagBottom = flagTop + flagDrawable.getIntrinsicHeight();
            flagDrawable.setBounds(
                    flagLeft,
                    flagTop,
                    flagRight,
                    flagBottom
            );
        }

        if (recommendDrawable != null) {
            // anchored bottom-right, clamped to the padded area
            int recommendLeft = this.getWidth() - getPaddingRight() - recommendDrawable.getIntrinsicWidth();
            int recommendTop = this.getHeight() - getPaddingBottom() - recommendDrawable.getIntrinsicHeight();
            // Unlike the flag, the recommend image is stretched to the padded corner and its left
            // and top are clamped, so an image wider than the content area is squeezed to start at
            // paddingLeft instead of spilling past it; e.g. a content area 100 wide and an image
            // 120 wide give a 100-wide image starting at paddingLeft.
            if (recommendLeft < getPaddingLeft()) {
                recommendLeft = getPaddingLeft();
            }
            if (recommendTop < getPaddingTop()) {
                recommendTop = getPaddingTop();
            }
            recommendDrawable.setBounds(
                    recommendLeft,
                    recommendTop,
                    this.getWidth() - getPaddingRight(),
                    this.getHeight() - getPaddingBottom()
            );
        }
    }

    private static class OpenTopicClickListener implements View.OnClickListener {

        /**
         * Static description of onClick shared by all instances and used to build each click's
         * join point.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final GameDetailCommentRecommendLayout layout;
        final GameDetailTopic topic;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory;
            clickJoinPoint = (factory = new Factory("GameDetailCommentRecommendLayout.java", OpenTopicClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.fenrevel.market.widget.game.detail.GameDetailCommentRecommendLayout$OpenTopicClickListener", "android.view.View", "v", "",
                    "void"), 66);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            onClickAspect(this, view, joinPoint, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void onClickAspect(OpenTopicClickListener listener, View view, JoinPoint joinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Clicks refused by the gate are dropped; exceptions while opening the topic are
            // printed and not rethrown.
            if (!ViewClickAspect.checkClickAllowed(proceedingJoinPoint.getTarget().toString())) {
                return;
            }
            try {
                openTopic(listener, view, proceedingJoinPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        OpenTopicClickListener(GameDetailCommentRecommendLayout layout, GameDetailTopic topic) {
            this.layout = layout;
            this.topic = topic;
        }

        private static final void openTopic(OpenTopicClickListener listener, View view, JoinPoint joinPoint) {
            // The topic id is passed in its decimal string form.
            NavigationHelper.openTopicDetail(listener.layout.getContext(), String.valueOf(listener.topic.id));
        }
    }
}
