/*
 * Collapsing header for a game's video list. The constructor adds the action bar height to the top
 * padding. onFinishInflate finds the children and makes the menu icon trigger the upload button's
 * openUpload. bind fills the views from a category. Each onLayout stores the children's resting
 * rectangles and the distances derived from them. onOffsetChanged relays out the children from
 * those stored values: the icon shrinks, the name slides onto the title, and the upload button
 * moves toward the menu icon, which takes its place once the offset reaches titleGap.
 */
package com.fenrevel.market.widget.video.item;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.StatusBarHelper;

public class VideoGameListHeaderLayout extends CustomConstraintLayout {

    /**
     * 监听控件大小修改
     */
    public interface SizeListener {
        void onSizeChanged(int w, int h);
    }

    /**
     * Called from onLayout before the cached rectangles are refreshed. It may stay null.
     */
    SizeListener sizeListener;

    ImageView menuIconView;
    ImageView iconView;
    TextView nameView;
    UserVideoUploadBtn uploadBtn;
    TextView noticeView;
    View line2View;

    /**
     * Snapshots taken in onLayout. onOffsetChanged positions children relative to these, not to
     * their current bounds, so repeated offsets do not add up.
     */
    Rect menuRect = new Rect();
    Rect menuDrawableBounds = new Rect();
    Rect iconRect = new Rect();
    Rect nameRect = new Rect();
    Rect uploadRect = new Rect();
    Rect uploadPadding = new Rect();
    /**
     * uploadStartPoint is the top-left of the upload button's left compound drawable, and
     * menuDrawableOrigin is the top-left of the centered menu drawable. The upload button travels
     * by their difference.
     */
    Point uploadStartPoint = new Point();
    Point menuDrawableOrigin = new Point();

    TextView  titleView;
    int nameTextY;
    int titleTextY;
    /**
     * 标题文字 和名字文字 的垂直间距
     */
    int titleGap;
    /**
     * 名字距离左侧的排版
     */
    int nameIndent;
    /**
     * 名字后面需要预留的空间
     */
    int nameTrailSpace;

    /**
     * Magnitude of the last offset, in pixels.
     */
    int mOffsetY;

    public VideoGameListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this flag a ViewGroup skips its own onDraw.
        setWillNotDraw(false);
        // Children are laid out below the action-bar height, on top of any padding from the
        // layout.
        setPadding(
                getPaddingLeft(),
                getPaddingTop() + StatusBarHelper.getInstance().mActionBarHeight,
                getPaddingRight(),
                getPaddingBottom()
        );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.fragment_video_game_header_layout_title);
        menuIconView = findViewById(R.id.fragment_video_game_header_layout_menu_icon);
        iconView = findViewById(R.id.fragment_video_game_header_layout_icon);
        nameView = findViewById(R.id.fragment_video_game_header_layout_name);
        uploadBtn = findViewById(R.id.fragment_video_game_header_layout_upload);
        noticeView = findViewById(R.id.fragment_video_game_header_layout_notice);
        line2View = findViewById(R.id.fragment_video_game_header_layout_line_2);

        menuIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 由ViewClickAspect判断是否响应本次点击
                ViewClickAspect.getInstance();
                if (ViewClickAspect.checkClickAllowed(toString())) {
                    try {
                        uploadBtn.openUpload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // With no background, uploadPadding stays all zeros.
        if (uploadBtn.getBackground() != null) {
            uploadBtn.getBackground().getPadding(uploadPadding);
        }

        // A null listener still installs the button's click wrapper, so tapping it opens upload.
        uploadBtn.setOnClickListener(null);
    }

    public void bind(VideoCategoryInfoBean game) {
        ImageLoader.RequestBuilder builder = new ImageLoader.RequestBuilder();
        builder
                .setContext(getContext())
                .setModel(game.getIcon())
                .setImageView(iconView)
                .start3();
        // The name and the title show the same text. The title stays in place while
        // onOffsetChanged moves the name onto it.
        nameView.setText(game.gameName);
        titleView.setText(game.gameName);

        // Both this button and the menu icon open upload with this category.
        uploadBtn.setCategoryInfo(game);

        // Views are hidden for non-day-selection items and shown again otherwise, so a reused
        // header matches the bound item.
        if (!game.isDaySelection()) {
            // Both views are set either way, so a rebound header never keeps the previous item's
            // visibility.
            noticeView.setVisibility(GONE);
            line2View.setVisibility(GONE);
        } else {
            noticeView.setVisibility(VISIBLE);
            line2View.setVisibility(VISIBLE);
        }

        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 由ViewClickAspect判断是否响应本次点击, 点击本身不做处理
                ViewClickAspect.getInstance();
                ViewClickAspect.checkClickAllowed(toString());
            }
        });
    }

    public void setSizeListener(SizeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Function: 滚动时重新计算间隙位置
     *
     * 需要改变的位置:
     *  - icon缩放
     *  - 更多按钮位移
     *  - 名字位移
     *  - 上传按钮位移
     *  - 提示透明
     *
     */
    public void onOffsetChanged(int offsetY) {

        // The sign of offsetY is dropped. The scale below is mOffsetY / titleGap, capped at 1.
        // With titleGap 60, an offset of -15 gives 0.25. While titleGap is 0 or negative, every
        // offset gives scale 1, so the division never runs with a zero divisor.
        mOffsetY = Math.abs(offsetY);

        // 更多按钮和上传按钮切换
        if (mOffsetY >= titleGap) {
            // From titleGap onward, the menu icon is shown and clickable and the upload button is
            // hidden; below it, the reverse. Meanwhile the icon keeps its top-left corner and
            // loses width and height times scale, so it reaches zero size at scale 1. The menu
            // icon moves down with the offset.
            menuIconView.setClickable(true);
            menuIconView.setVisibility(VISIBLE);
            uploadBtn.setVisibility(INVISIBLE);
        } else {
            menuIconView.setClickable(false);
            menuIconView.setVisibility(INVISIBLE);
            uploadBtn.setVisibility(VISIBLE);
        }

        // 缩放比例, 根据mOffsetY的大小
        float scale = mOffsetY >= titleGap ? 1f : mOffsetY * 1f / titleGap;

        // 缩放
        iconView.layout(
                iconRect.left, iconRect.top,
                (int) (iconRect.right - iconView.getMeasuredWidth() * scale),
                (int) (iconRect.bottom - iconView.getMeasuredHeight() * scale)
        );

        // 更多按钮位移
        menuIconView.layout(
                menuRect.left, menuRect.top + mOffsetY,
                menuRect.right, menuRect.bottom + mOffsetY
        );

        // 上传按钮向更多按钮图标的位置位移
        uploadBtn.layout(
                (int) (uploadRect.left + (menuDrawableOrigin.x - uploadStartPoint.x) * scale),
                (int) (uploadRect.top + (menuDrawableOrigin.y - uploadStartPoint.y) * scale) + mOffsetY,
                (int) (uploadRect.left + (menuDrawableOrigin.x - uploadStartPoint.x) * scale) + uploadRect.width(),
                (int) (uploadRect.top + (menuDrawableOrigin.y - uploadStartPoint.y) * scale) + mOffsetY + uploadRect.height()
        );

        // At scale 1, left equals the title's left and the text top equals the title's text top
        // plus the offset. Right ends 72dp from the header's right edge, as nameTrailSpace is
        // computed. The upload button moves the same way, by scale times the gap to the menu
        // drawable, so the two drawables meet at scale 1.
        int left = (int)(nameRect.left - nameIndent * scale);
        int top = (int) (nameRect.top - titleGap * scale) + mOffsetY;
        int right = (int) (left + nameView.getMeasuredWidth() + nameTrailSpace * scale);
        int bottom = top + nameView.getMeasuredHeight();

        // 名字位移和缩放
        nameView.layout(left, top, right, bottom);

        // Fades from fully opaque at scale 0 to transparent at scale 1. This applies only to items
        // that bind left visible.
        if (noticeView.getVisibility() == VISIBLE) {
            noticeView.setAlpha(1 - scale);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(getWidth(), getHeight());
        }

        iconRect.set(iconView.getLeft(), iconView.getTop(), iconView.getRight(), iconView.getBottom());
        nameRect.set(nameView.getLeft(), nameView.getTop(), nameView.getRight(), nameView.getBottom());
        menuRect.set(menuIconView.getLeft(), menuIconView.getTop(), menuIconView.getRight(), menuIconView.getBottom());
        uploadRect.set(uploadBtn.getLeft(), uploadBtn.getTop(), uploadBtn.getRight(), uploadBtn.getBottom());

        // Refreshed only when there is a left compound drawable; otherwise the old point stays.
        // The y value centers the drawable in the padded height. For example, height 40, padding 8
        // and 8, and a 16px drawable give top + 8 + 4.
        if (uploadBtn.getCompoundDrawables()[0] != null) {
            uploadStartPoint.x = uploadRect.left + uploadBtn.getPaddingLeft();
            uploadStartPoint.y =
                    uploadBtn.getTop() + uploadBtn.getPaddingTop()
                            + (uploadBtn.getHeight() - uploadBtn.getPaddingTop() - uploadBtn.getPaddingBottom() - uploadBtn.getCompoundDrawables()[0].getIntrinsicHeight()) / 2;
        }

        // The menu icon must have a drawable. For example, a 48px-wide view with a 24px drawable
        // puts the origin 12px in.
        menuDrawableBounds = menuIconView.getDrawable().getBounds();

        menuDrawableOrigin.x = menuRect.left + (menuRect.width() - menuDrawableBounds.width()) / 2;
        menuDrawableOrigin.y = menuRect.top + (menuRect.height() - menuDrawableBounds.height()) / 2;

        // Each value is the top of vertically centered text: the view's top plus half of what
        // remains after the font height. For example, top 100, height 40 and a 28px font give 106.
        // A title at top 40 gives 46, so titleGap is 60.
        nameTextY = (int) (nameView.getTop() + (nameView.getHeight() - (nameView.getPaint().descent() - nameView.getPaint().ascent())) / 2);
        titleTextY = (int) (titleView.getTop() + (titleView.getHeight() - (titleView.getPaint().descent() - titleView.getPaint().ascent())) / 2);
        titleGap = nameTextY - titleTextY;

        // nameIndent is how far the name's left edge sits to the right of the title's left edge.
        nameIndent = nameView.getLeft() - titleView.getLeft();
        // nameTrailSpace is sized so that, at full scale, the name's right edge lands exactly 72dp
        // from the header's right edge.
        nameTrailSpace = getWidth() - titleView.getLeft() - nameView.getMeasuredWidth() - DensityHelper.getInstance().dpToPx(72f);
    }
}
