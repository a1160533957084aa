/*
 * Shows a game's wish count with an explanatory text. onInitView builds the text from a string
 * array and turns its tail into a link that opens the configured rule URL. refreshView and
 * onWishChanged put archiveDetail.wishCount into the value view, and requestWish posts a wish
 * submission for the game id. setArchiveDetail must be called before refreshView or requestWish,
 * because archiveDetail starts null.
 */
package com.fenrevel.market.fragment.archive;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameArchiveDetail;
import com.fenrevel.market.callback.archive.WishCallback;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.listener.text.OnSpanClickListener;
import com.fenrevel.market.presenter.archive.WishPresenter;
import com.fenrevel.market.span.ClickableLinkSpan;
import com.fenrevel.market.utils.ConfigManager;
import com.fenrevel.market.utils.navigation.DetailNavigator;
import com.fenrevel.market.widget.text.ArchiveWishValueView;

public class GameDetailArchiveWishFragment extends BaseFragment<WishPresenter> implements WishCallback {

    @BindView(R.id.hy)
    protected TextView mValueTv = null;
    @BindView(R.id.hw)
    protected ArchiveWishValueView mWishValueView = null;

    protected GameArchiveDetail archiveDetail = null;

    @Override
    protected String getName() {
        return "GameDetailArchiveWishFragment";
    }

    @Override
    protected int getDefaultTab() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bm;
    }

    public void setArchiveDetail(GameArchiveDetail detail) {
        archiveDetail = detail;
    }

    @Override
    protected void onInitView(LayoutInflater inflater, View view) {
        super.onInitView(inflater, view);

        CharSequence[] texts = getResources().getTextArray(R.array.b);
        SpannableStringBuilder wishValueText = new SpannableStringBuilder();
        // Each entry is followed by a newline, so the text always ends with one.
        for (CharSequence t : texts) {
            wishValueText.append(t).append("\n");
        }

        // The click does nothing when the config has no rule URL.
        ClickableLinkSpan cls = new ClickableLinkSpan(getString(R.string.cu), new OnSpanClickListener() {
            @Override
            public void onClick() {
                if (!TextUtils.isEmpty(ConfigManager.getInstance().getRuleUrl()))
                    DetailNavigator.navigate(context, ConfigManager.getInstance().getRuleUrl());
            }
        });
        // The span covers the four characters before the final newline; e.g. for a 30-character
        // text it spans from 25 to 29, exclusive. The text must be at least five characters long,
        // or setSpan throws.
        wishValueText.setSpan(cls, wishValueText.length() - 5, wishValueText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mValueTv.setText(wishValueText);
        // LinkMovementMethod is needed for the span to receive clicks.
        mValueTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        mWishValueView.setValue(archiveDetail.wishCount);
    }

    /**
     * The game id is read, as a string, when the posted runnable runs.
     */
    public void requestWish() {
        BoxApplication.handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.submitWish(String.valueOf(archiveDetail.game.id));
            }
        });

    }

    @Override
    public void onWishChanged(Integer wish) {
        // The new count is stored in the shared detail as well as shown, so a later refreshView
        // keeps it.
        archiveDetail.wishCount = wish;
        mWishValueView.setValue(archiveDetail.wishCount);
    }

}
