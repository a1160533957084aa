/*
 * Shows a game-detail notice: a TextView whose text is the recommendation, with long dash runs
 * swapped for full-width line images and emoji converted, plus a title layout and an optional
 * redirect link that it draws itself near 35dp from the top. setNotice builds all three. onLayout
 * sizes the inset background, onDraw paints background, text, title and link in that order, and
 * onTouchEvent offers each touch to the link before the TextView. Until setNotice runs, the two
 * extra layouts are null and are skipped.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.detail.GameDetailNoticeBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fenrevel.market.callback.face.OnLinkClickListener;
import com.fenrevel.market.text.link.LinkSpan;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.util.SoftInputManager;
import util.RedirectHelper;
import com.fenrevel.market.util.DensityHelper;
import util.SpacingHelper;
import util.SpanImageHelper;
import util.PositionedLayout;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.text2.TextLayoutBuilder;

// 游戏详情界面公告
public class GameDetailNoticeView extends TextView {
    private Pattern dividerPattern;
    private Drawable backgroundDrawable;
    /**
     * Title layout with its drawing offset; rebuilt on each setNotice call that has recommendation
     * text.
     */
    private PositionedLayout messageLayout;
    /**
     * Link layout with its offset; null when the notice has no redirect title, which also turns
     * off the link touch handling.
     */
    private PositionedLayout redirectionLayout;

    /**
     * Two dashes followed by 5 to 100 more, so a run of 7 to 102 dashes counts as a divider:
     * "-------" matches, "------" does not.
     */
    private static final String DIVIDER_TEXT = "---{5,100}";

    public GameDetailNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPattern = Pattern.compile(DIVIDER_TEXT);
        backgroundDrawable = getResources().getDrawable(R.drawable.shape_f6f7f9_radius_6);
    }

    /**
     * Each call rebuilds the text and layouts from the bean, replacing those of an earlier call;
     * with empty recommendation text it only hides the view and keeps the earlier layouts.
     */
    public void setNotice(final GameDetailNoticeBean noticeBean) {
        String editorRecommend = noticeBean.editorRecommend;
        if (TextUtils.isEmpty(editorRecommend)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        String messageTitle = noticeBean.messageTitle;
        if (TextUtils.isEmpty(messageTitle)) {
            messageTitle = "温馨提示：";
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Matcher matcher = dividerPattern.matcher(editorRecommend);

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.shape_game_detail_notice_line);
        // One drawable, sized to the full screen width and 0.5dp tall, is shared by every divider
        // span.
        dividerDrawable.setBounds(0, 0, BoxApplication.sInstance.widthPixels, DensityHelper.getInstance().dpToPx(0.5f));

        // Start of the text not yet copied; for "A-------B" the loop appends "A", a newline and
        // the line image, then the tail step appends "B".
        int previousIndex = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (end > start) {
                CharSequence text = EmojiManager.getInstance().toEmojiSpannable(editorRecommend.substring(previousIndex, start));
                spannableStringBuilder.append(text);
                spannableStringBuilder.append("\n");

                previousIndex = end;
                SpanImageHelper.append(spannableStringBuilder, new SpanImageHelper(dividerDrawable));
            } else {
                break;
            }
        }

        spannableStringBuilder.append(EmojiManager.getInstance().toEmojiSpannable(editorRecommend.substring(previousIndex)));
        setText(spannableStringBuilder);

        // Stays 0 without a link, so the title may then use the full width less the padding.
        float messageLineWidth = 0;
        final String redirectionTitle = noticeBean.redirectionTitle;

        final String redirectionType = noticeBean.redirectionType;
        final String redirectionPara = noticeBean.redirectionPara;
        final String redirectionAlertTitle = noticeBean.redirectionAlertTitle;
        // Cleared first so a link from an earlier notice does not survive one without a redirect
        // title.
        redirectionLayout = null;
        if (!TextUtils.isEmpty(redirectionTitle)) {
            redirectionLayout = new PositionedLayout();

            LinkSpan clickSpan = new LinkSpan(new OnLinkClickListener() {
                @Override
                public void onClick() {
                    SoftInputManager.getInstance().resetInputMethodState();
                    RedirectHelper.redirect(getContext(), redirectionType, redirectionPara,
                            redirectionAlertTitle, "");
                }
            });
            // The span is pressable only when type, parameter and alert title are all non-empty;
            // the link text is drawn either way.
            clickSpan.setPressable(!TextUtils.isEmpty(redirectionType) && !TextUtils.isEmpty(redirectionPara) && !TextUtils.isEmpty(redirectionAlertTitle));
            SpannableStringBuilder linkBuilder = new SpannableStringBuilder(redirectionTitle);
            linkBuilder.setSpan(clickSpan, 0, linkBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpacingHelper.appendSpace(linkBuilder, 5.0f);
            SpanImageHelper.append(linkBuilder, getResources().getDrawable(R.drawable.icon_arrow_blue));

            redirectionLayout.layout = new TextLayoutBuilder()
                    .text(linkBuilder)
                    .setWidth(BoxApplication.sInstance.widthPixels)
                    .setTextSize(DensityHelper.getInstance().dpToPx(12.0f))
                    .build();
            messageLineWidth = redirectionLayout.layout.getLineWidth(0);

            // Right-aligns the link 24dp from the screen edge; with a 1080px screen, 24dp as 72px
            // and a 200px link, x is 808.
            redirectionLayout.mX = BoxApplication.sInstance.widthPixels - DensityHelper.getInstance().dpToPx(24.0f) - redirectionLayout.layout.getLineWidth(0);
            redirectionLayout.mY = DensityHelper.getInstance().dpToPx(35.0f);
        }

        messageLayout = new PositionedLayout();
        messageLayout.layout = new TextLayoutBuilder()
                .setTextColor(getResources().getColor(R.color.color_text))
                .setTextSize(DensityHelper.getInstance().dpToPx(13.0f))
                .text(messageTitle)
                .setSingleLine(true)
                .setWidth((int) (BoxApplication.sInstance.widthPixels - messageLineWidth - getPaddingLeft() - getPaddingRight()))
                .build();

        messageLayout.mX = getPaddingLeft();
        messageLayout.mY = DensityHelper.getInstance().dpToPx(35.0f);

        if (redirectionLayout != null) {
            // The link is 12dp and the title 13dp, so their ascents differ; moving the link down
            // by half the difference centres it on the title line, e.g. ascents −33 and −36 give
            // an offset of 1.5.
            redirectionLayout.mY = messageLayout.mY + (redirectionLayout.layout.getPaint().ascent() - messageLayout.layout.getPaint().ascent()) / 2;
        }

        setMovementMethod(LinkTouchHandler.getInstance());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            backgroundDrawable.draw(canvas);
            super.onDraw(canvas);

            if (messageLayout != null) {
                canvas.save();
                // Each layout draws at its own offset; save and restore keep the translation from
                // reaching the next layout.
                canvas.translate(messageLayout.mX, messageLayout.mY);
                messageLayout.layout.draw(canvas);
                canvas.restore();
            }

            if (redirectionLayout != null) {
                canvas.save();
                canvas.translate(redirectionLayout.mX, redirectionLayout.mY);
                redirectionLayout.layout.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (backgroundDrawable != null) {
            // The background is inset 13dp at the sides, 16dp at the top and 9dp at the bottom.
            int backgroundLeft = DensityHelper.getInstance().dpToPx(13.0f);
            int backgroundTop = DensityHelper.getInstance().dpToPx(16.0f);
            int backgroundRight = getWidth() - DensityHelper.getInstance().dpToPx(13.0f);
            int backgroundBottom = getHeight() - DensityHelper.getInstance().dpToPx(9.0f);
            backgroundDrawable.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 优先处理跳转链接的点击
        if (redirectionLayout != null) {
            // The link layout gets the touch first, with its offset so coordinates map into it;
            // only an unhandled touch reaches the TextView.
            boolean handled = LinkTouchHandler.getInstance().handleTouch(
                    this,
                    redirectionLayout.layout,
                    redirectionLayout.mX,
                    redirectionLayout.mY,
                    (Spannable) redirectionLayout.layout.getText(),
                    event
            );

            if (handled) {
                return handled;
            }
        }

        return super.onTouchEvent(event);
    }
}
