/*
 * Wish count module on the game detail page. initViews builds the rule text from a string array,
 * one entry per line, with a tappable span near the end that opens a configured web page. lazyLoad
 * shows the detail's hopingCount. refreshWishCount asks the presenter for a fresh count, and
 * onCount stores and shows it. setGameDetail must be called before lazyLoad or refreshWishCount,
 * which read gameDetail without a null check.
 */
package com.fenrevel.market.archive.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.archive3.ArchiveCountPresenter;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.callback.face.OnLinkClickListener;
import com.fenrevel.market.contract.archive.ArchiveCountView;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.text.link.LinkSpan;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.widget.text.ArchiveWishValueView;

import ken.android.view.FindView;

/**
 * 描述
 * 游戏详情页 云存档的希望值模块
 */
public class GameDetailArchiveWishFragment extends BaseToolbarFragment<ArchiveCountPresenter> implements ArchiveCountView {
    /**
     * Null until setGameDetail is called.
     */
    protected GameDetailBean gameDetail;
    @FindView(R.id.fragment_game_detail_archive_wish_icon)
    protected ArchiveWishValueView wishIcon;
    @FindView(R.id.fragment_game_detail_archive_wish_rule_value)
    protected TextView wishRuleText;

    public void setGameDetail(GameDetailBean gameDetailBean) {
        this.gameDetail = gameDetailBean;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        CharSequence[] texts = getResources().getTextArray(R.array.archive_wish_rule);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Every entry, including the last, is followed by a newline, so the built text always ends
        // in "\n".
        for (CharSequence text : texts) {
            ssb.append(text).append("\n");
        }
        // The span runs from length-5 up to length-1, which covers the last four characters before
        // the trailing newline. For a 40-character text it spans positions 35 to 38 and leaves the
        // newline at 39 out. The text must be at least 5 characters long, or the start index is
        // negative.
        ssb.setSpan(new LinkSpan(new OnLinkClickListener() {
            @Override
            public void onClick() {
                // Opens the page only when a web group address is configured. Otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(ConfigManager.getInstance().getWapQqGroup())) {
                    SettingsNavigator.openWebPageTitled(activity, ConfigManager.getInstance().getWapQqGroup(), getString(R.string.text_manager_qq_vip));
                }
            }
        }), ssb.length() - 5, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wishRuleText.setText(ssb);
        // The text's movement method is LinkTouchHandler's shared instance.
        wishRuleText.setMovementMethod(LinkTouchHandler.getInstance());
    }


    @Override
    protected String getName() {
        return "GameDetailArchiveWishFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_archive_wish;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows whatever count the detail already holds, which is the server's answer if onCount
        // has run before.
        wishIcon.setNumber(gameDetail.hopingCount);
    }

    /**
     * The query is keyed by the game id as a string. The answer arrives in onCount.
     */
    public void refreshWishCount() {
        // The query is sent only when runWhenPermitted runs this Runnable.
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                presenter.queryArchive(String.valueOf(gameDetail.game.id));
            }
        });
    }

    @Override
    public void onCount(Integer count) {
        // The count is written back into the detail bean, so a later lazyLoad shows this value
        // rather than the original.
        gameDetail.hopingCount = count;
        wishIcon.setNumber(gameDetail.hopingCount);
    }
}
