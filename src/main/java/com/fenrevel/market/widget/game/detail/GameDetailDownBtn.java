/*
 * Detail-page download button that swaps the normal download label for the official-download label
 * when the game has the hasWdj flag.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class GameDetailDownBtn extends GameDownloadHorizontalIBtn {

    private boolean hasWdj = false;

    private String downText = "";
    private String officialDownText = "";

    public GameDetailDownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        downText = getResources().getString(R.string.text_down);
        officialDownText = getResources().getString(R.string.text_down_official);
    }

    /**
     * The progress drawable, listener and hasWdj are all set before super.bindGameInfo, so any
     * label the superclass sets while binding already sees the new flag.
     */
    public void bindGame(GameInfo game, boolean officialSupport, int downloadType,
                         boolean hasWdj, DownloadStatusListener downloadStatusListener) {
        progressDrawable = getResources().getDrawable(R.drawable.drawable_selector_blue);
        setDownloadListener(downloadStatusListener);
        this.hasWdj = hasWdj;
        super.bindGameInfo(game, officialSupport, downloadType);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Only text exactly equal to the plain download string is replaced; empty text and every
        // other label pass through unchanged.
        if (!TextUtils.isEmpty(text) && hasWdj && downText.equals(text)) {
            text = officialDownText;
        }

        super.setText(text, type);
    }

}
