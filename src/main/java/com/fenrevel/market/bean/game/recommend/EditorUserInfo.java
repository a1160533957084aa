/*
 * Builds a styled summary for a user entry once, in the constructor: a time icon with the relative
 * time, then a view icon with the formatted count, then an optional evaluation icon with its text.
 * Icons are loaded through BoxApplication.sInstance, so that instance must exist before
 * construction.
 */
package com.fenrevel.market.bean.game.recommend;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.UserInfoBean;

import support.ViewCountFormatter;
import com.fenrevel.market.util.format.DateFormatter;
import util.SpacingHelper;
import util.SpanImageHelper;

public class EditorUserInfo {

    public UserInfoBean userInfo;

    public CharSequence mSequence;

    public EditorUserInfo(UserInfoBean userInfo, long time, int browseCount, String evaluation) {
        this.userInfo = userInfo;

        // Pieces are appended strictly in order, with 4.0F spacing between an icon and its text
        // and 24.0F spacing between groups.
        SpannableStringBuilder sequence = new SpannableStringBuilder();
        SpanImageHelper.append(sequence, BoxApplication.sInstance.getResources().getDrawable(R.drawable.icon_editor_detail_time));

        SpacingHelper.appendSpace(sequence, 4.0F);
        sequence.append(DateFormatter.getInstance().formatRelativeTime(time));

        SpacingHelper.appendSpace(sequence, 24.0F);
        SpanImageHelper.append(sequence, BoxApplication.sInstance.getResources().getDrawable(R.drawable.icon_editor_detail_see));

        SpacingHelper.appendSpace(sequence, 4.0F);
        sequence.append(ViewCountFormatter.getInstance().formatCount(browseCount));

        // This 24.0F gap is appended even when evaluation is null or empty, so the sequence then
        // ends with spacing.
        SpacingHelper.appendSpace(sequence, 24.0F);
        if (!TextUtils.isEmpty(evaluation)) {
            SpanImageHelper.append(sequence, BoxApplication.sInstance.getResources().getDrawable(R.drawable.icon_editor_detail_evaluation));

            SpacingHelper.appendSpace(sequence, 4.0F);
            sequence.append(evaluation);
        }

        mSequence = sequence;
    }
}
