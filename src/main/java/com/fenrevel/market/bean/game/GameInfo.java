/*
 * Game record exchanged through fastjson and Android Parcel, plus view helpers that turn its
 * VersionInfo into display content. The Parcel constructor and writeToParcel must stay in
 * lockstep: they move the same fields in the same order, with a presence byte before each of the
 * two boxed scores. getHomeTagBuilder and getCalsaniaBuilder build spanned text, while
 * getGameFlagBeanList builds icon-and-label entries. All three read versionInfo's tri-state flags,
 * where 1 picks the "has" form, lower values pick the "no" form and TYPE_FLAG_NONE (2) shows
 * nothing.
 */
package com.fenrevel.market.bean.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.PraiseBean;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.detail.GameFlagBean;

import java.util.ArrayList;
import java.util.List;

import util.SpacingHelper;
import util.SpanImageHelper;

public class GameInfo extends PraiseBean implements Parcelable {

    /**
     * Kind codes 1 to 4; no method in this class compares appType against them.
     */
    public static final int TYPE_OFFICAIL = 1;
    public static final int TYPE_SOFT = 2;
    public static final int TYPE_MOD = 3;
    public static final int TYPE_BT = 4;

    public String banner = "";
    public String categoryId = "";
    public String coverImage = "";
    public String description = "";
    public String devRecommend = "";
    public String editorRecommend = "";
    public String name = "";
    public String nameEn = "";
    public String packageName = "";
    public String status = "";
    public String video = "";

    public int appType = 0;
    public int commentCount = 0;
    public int downloadCount = 0;
    public int followCount = 0;
    public int lastestVersionId = 0;
    public int publisherId = 0;
    public int scoreCount = 0;
    public int testCount = 0;

    /**
     * Boxed so they can be null; the parcel code writes a presence byte before each.
     */
    public Float totalScore = 0f;
    public Float score = 0f;

    public boolean follow = false;

    public long updateTime = 0;

    /**
     * Players' QQ group number and the label shown before it on the detail page.
     */
    public String gamersQq = "";
    public String gamersTitle = "";

    /**
     * Non-null by default, and the display helpers dereference it without a null check.
     */
    public VersionInfo versionInfo = new VersionInfo();

    /**
     * Must read exactly the sequence writeToParcel writes; moving, adding or removing a field on
     * one side only makes every later value come from the wrong position.
     */
    protected GameInfo(Parcel in) {
        banner = in.readString();
        categoryId = in.readString();
        commentCount = in.readInt();
        coverImage = in.readString();
        description = in.readString();
        devRecommend = in.readString();
        downloadCount = in.readInt();
        editorRecommend = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads as true, matching the 1 or
        // 0 written.
        follow = in.readByte() != 0;
        followCount = in.readInt();
        // id and praiseCount are declared in a superclass but travel with these fields.
        id = in.readInt();
        lastestVersionId = in.readInt();
        name = in.readString();
        nameEn = in.readString();
        packageName = in.readString();
        publisherId = in.readInt();
        scoreCount = in.readInt();
        testCount = in.readInt();
        // Presence byte 0 restores null and skips the float; for example, a written 1 followed by
        // 4.5f restores 4.5.
        if (in.readByte() == 0) {
            totalScore = null;
        } else {
            totalScore = in.readFloat();
        }
        if (in.readByte() == 0) {
            score = null;
        } else {
            score = in.readFloat();
        }
        status = in.readString();
        praiseCount = in.readInt();
        updateTime = in.readLong();
        // Uses VersionInfo's own class loader so its CREATOR can be found when unmarshalling.
        versionInfo = in.readParcelable(VersionInfo.class.getClassLoader());

        video = in.readString();
    }

    /**
     * Keeps every declared default, including a fresh VersionInfo.
     */
    public GameInfo() {
    }

    /**
     * Parcelable factory the platform uses to rebuild single instances and arrays.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel in) {
            return new GameInfo(in);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner);
        dest.writeString(categoryId);
        dest.writeInt(commentCount);
        dest.writeString(coverImage);
        dest.writeString(description);
        dest.writeString(devRecommend);
        dest.writeInt(downloadCount);
        dest.writeString(editorRecommend);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeInt(followCount);
        dest.writeInt(id);
        dest.writeInt(lastestVersionId);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(packageName);
        dest.writeInt(publisherId);
        dest.writeInt(scoreCount);
        dest.writeInt(testCount);
        // Writes 0 alone for null, else 1 and then the float, which is the layout the constructor
        // expects.
        if (totalScore == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalScore);
        }
        if (score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(score);
        }
        dest.writeString(status);
        dest.writeInt(praiseCount);
        dest.writeLong(updateTime);
        // Flags are passed through so the nested write sees the same context.
        dest.writeParcelable(versionInfo, flags);

        dest.writeString(video);
    }

    /**
     * The version tags on one line, separated by 6 dp gaps.
     */
    @JSONField(serialize = false)
    public CharSequence getHomeTagBuilder() {
        // Built fresh on each call; with versionTags "new hot" the result is new, a 6f gap, then
        // hot.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(versionInfo.versionTags)) {
            // Splitting on single spaces means doubled spaces produce empty tags, each still
            // preceded by a gap, while split drops trailing empty pieces.
            for (String tag : versionInfo.versionTags.split(" ")) {
                // No gap goes before the first tag, so gaps only ever sit between tags.
                if (builder.length() > 0) {
                    SpacingHelper.appendSpace(builder, 6f);
                }
                builder.append(tag);
            }
        }
        return builder;
    }

    /**
     * The Google framework flag as icon and label; empty when the version does not state it.
     */
    @JSONField(serialize = false)
    public CharSequence getCalsaniaBuilder() {
        // Stays empty unless googleFrame is below TYPE_FLAG_NONE.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Values 0 and 1 both pass; 1 picks the required icon and label, and 0 or any negative
        // picks the not-required pair.
        if (versionInfo.googleFrame < VersionInfo.TYPE_FLAG_NONE) {
            boolean has = versionInfo.googleFrame == VersionInfo.TYPE_FLAG_HAS;
            // The drawable comes from the application instance's resources, and a 4f gap then
            // separates it from the label.
            SpanImageHelper.append(builder, BoxApplication.instance.getResources().getDrawable(
                    has ? R.drawable.icon_game_flag_google : R.drawable.icon_game_flag_google_no));
            SpacingHelper.appendSpace(builder, 4f);
            builder.append(has ? "需要谷歌框架" : "不需要谷歌框架");
        }
        return builder;
    }

    /**
     * Returns a new list with at most five entries in fixed order: ad, shopping, Google framework,
     * network, then VPN. Each flag adds one entry only when below TYPE_FLAG_NONE, using the "has"
     * icon and label for 1 and the "no" pair otherwise. Example: ad = 1, network = 0 and the rest
     * 2 yield two entries, has-ads then no-network; all defaults yield an empty list.
     */
    public List<GameFlagBean> getGameFlagBeanList() {
        List<GameFlagBean> data = new ArrayList<>();

        if (versionInfo.ad < VersionInfo.TYPE_FLAG_NONE) {
            if (versionInfo.ad == VersionInfo.TYPE_FLAG_HAS) {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_ad, "有广告"));
            } else {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_ad_no, "无广告"));
            }
        }
        if (versionInfo.shopping < VersionInfo.TYPE_FLAG_NONE) {
            if (versionInfo.shopping == VersionInfo.TYPE_FLAG_HAS) {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_buy, "有内购"));
            } else {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_buy_no, "无内购"));
            }
        }
        if (versionInfo.googleFrame < VersionInfo.TYPE_FLAG_NONE) {
            if (versionInfo.googleFrame == VersionInfo.TYPE_FLAG_HAS) {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_google, "需要谷歌框架"));
            } else {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_google_no, "不需要谷歌框架"));
            }
        }
        if (versionInfo.network < VersionInfo.TYPE_FLAG_NONE) {
            if (versionInfo.network == VersionInfo.TYPE_FLAG_HAS) {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_net, "需要网络"));
            } else {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_net_no, "不需要网络"));
            }
        }
        if (versionInfo.vpn < VersionInfo.TYPE_FLAG_NONE) {
            if (versionInfo.vpn == VersionInfo.TYPE_FLAG_HAS) {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_speed, "需要加速器"));
            } else {
                data.add(new GameFlagBean(R.drawable.icon_game_flag_speed_no, "不需要加速器"));
            }
        }


        return data;
    }
}
