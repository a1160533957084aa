/*
 * Bottom action bar of the game detail page. It switches among three modes: the download strip
 * with an optional comment button, a wish button alone, or an archive button alone. Each show
 * method sets the visibility and clickability of all four children together, and uses INVISIBLE
 * rather than GONE, so hidden children keep their space in the constraint layout. bindGame wires
 * the click listeners and forwards the game to the download strip; onDestroy unregisters the
 * strip's listeners.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.archive.ArchiveGameDetailBtnView;

public class GameDetailBottomLayout extends ConstraintLayout {

    protected View commentBtn = null;
    protected TextView wishBtn = null;
    protected ArchiveGameDetailBtnView archiveBtn = null;

    protected GameDetailBottomDownLayout downLayout = null;

    public GameDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are found by id after inflation; every other method here uses them.
        commentBtn = findViewById(R.id.fragment_game_detail_comment_btn);
        wishBtn = findViewById(R.id.fragment_game_detail_archive_wish_btn);
        archiveBtn = findViewById(R.id.fragment_game_detail_archive_btn_view);
        downLayout = findViewById(R.id.fragment_game_detail_down_layout);
    }

    /**
     * The download strip is always shown in this mode; the flag controls only the comment button,
     * whose clickability follows its visibility.
     */
    public void showDownloadButtons(boolean show) {
        downLayout.setVisibility(VISIBLE);
        if (show) {
            commentBtn.setVisibility(VISIBLE);
        } else {
            commentBtn.setVisibility(INVISIBLE);
        }

        wishBtn.setVisibility(INVISIBLE);
        archiveBtn.setVisibility(INVISIBLE);

        commentBtn.setClickable(show);
        wishBtn.setClickable(false);
        archiveBtn.setClickable(false);
    }

    public void showWishButton() {
        downLayout.setVisibility(INVISIBLE);
        commentBtn.setVisibility(INVISIBLE);
        wishBtn.setVisibility(VISIBLE);
        archiveBtn.setVisibility(INVISIBLE);

        commentBtn.setClickable(false);
        wishBtn.setClickable(true);
        archiveBtn.setClickable(false);
    }

    public void showArchiveButton() {
        downLayout.setVisibility(INVISIBLE);
        commentBtn.setVisibility(INVISIBLE);
        wishBtn.setVisibility(INVISIBLE);
        archiveBtn.setVisibility(VISIBLE);

        commentBtn.setClickable(false);
        wishBtn.setClickable(false);
        archiveBtn.setClickable(true);
    }

    public void bindGame(final GameInfoAndTagBean bean, boolean officialSupport,
                         final OnClickListener wishListener,
                         final ArchiveGameDetailBtnView.OnItemSelectListener itemSelectListener) {
        wishBtn.setOnClickListener(wishListener);
        archiveBtn.setOnItemSelectListener(itemSelectListener);

        // Tapping comment opens the score screen for the game id, but only through the
        // application's runWhenPermitted gate.
        commentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxApplication.instance.runWhenPermitted(new Runnable() {
                    @Override
                    public void run() {
                        GameNavigator.openScore(GameDetailBottomLayout.this.getContext(), String.valueOf(bean.game.id));
                    }
                });
            }
        });
        // The download strip is bound last, after this bar's own listeners are set.
        downLayout.bindGame(bean, officialSupport);
    }

    public void refreshDownloadBtn() {
        // Does nothing if called before onFinishInflate has found the strip.
        if (downLayout == null) {
            return;
        }

        downLayout.setDownloadEnabled(true);
    }

    public void onDestroy() {
        // Unregisters the strip's speed and notifier listeners when the strip exists.
        if (downLayout != null) {
            downLayout.removeListener();
        }
    }

}
