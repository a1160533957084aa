/*
 * A horizontal download button bound to one game version. setDownloadInfo records the version id
 * and type, drops the existing listener and click handler, reapplies the stored background and the
 * down-button colour selector, then lets the parent finish binding; isVersionDownload always
 * returns true.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.VersionInfo;

/**
 * 游戏日志下载按钮
 */

public class GameLogDownBtn extends GameDownloadHorizontalIBtn {

    public GameLogDownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDownloadInfo(final GameInfo gameInfo, final VersionInfo versionInfo, boolean showToast) {
        mVersionId = String.valueOf(versionInfo.id);
        mVersionType = versionInfo.versionType;
        removeListener();
        setOnClickListener(null);
        setBackgroundDrawable(mBackgroundDrawable);
        // Loaded once, then reused on later calls.
        if (mTextColors == null) {
            mTextColors = getResources().getColorStateList(R.color.color_selector_down_btn);
        }
        setTextColor(mTextColors);
        super.setDownloadInfo(gameInfo, versionInfo, showToast);
    }


    @Override
    public boolean isVersionDownload() {
        return true;
    }
}
