/*
 * Describes one advertisement slot: its target kind (objectType), the object id or address it
 * points at (objectId or objectValue), a caption, and image URLs, plus drawables and a point held
 * only in memory. getBanner picks the image URL to load. checkAdItemAction turns a tap into
 * navigation by switching on objectType, so an entry acts only when its type string equals one of
 * the seven constants below.
 */
package com.fenrevel.market.bean.game.ad;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.PackageHelper;

public class AdItemBean extends BaseBean {
    /**
     * checkAdItemAction matches objectType against these values exactly and case-sensitively. Any
     * other string falls into its do-nothing default.
     */
    public static final String OBJECT_TYPE_TAG = "tag";
    public static final String OBJECT_TYPE_GAME = "app";
    public static final String OBJECT_TYPE_SPECIAL_TAG = "special_tag";
    public static final String OBJECT_TYPE_CATEGORY = "category";
    public static final String OBJECT_TYPE_PUBLISHER = "publisher";
    public static final String OBJECT_TYPE_INNER_LINK = "inner_link";
    public static final String OBJECT_TYPE_OUTER_LINK = "outer_link";

    public int adId = 0;
    public long createTime = 0;
    public long endTime = 0;
    public int id = 0;
    public int objectId = 0;
    public String objectType = "";
    public String title = "";
    public String objectValue = "";
    public String banner = "";
    public String picUrl = "";

    /**
     * These three fields hold in-memory drawing state and are left out when the bean is written to
     * JSON.
     */
    @JSONField(serialize = false)
    public Drawable bannerDrawable = null;
    @JSONField(serialize = false)
    public PointF mTextPosition = new PointF();
    @JSONField(serialize = false)
    public Drawable mCategoryDrawable = null;

    /**
     * Falls back to picUrl when banner is null or empty, so an entry that sets only picUrl still
     * yields an image URL.
     */
    public String getBanner() {
        if (TextUtils.isEmpty(banner)) {
            return picUrl;
        }
        return banner;
    }

    /**
     * A null objectType makes the string switch throw NullPointerException. Id-based targets pass
     * objectId as text, so 42 becomes "42", while the two link types pass objectValue.
     */
    public static void checkAdItemAction(Context context, AdItemBean adItemBean) {
        switch (adItemBean.objectType) {
            case AdItemBean.OBJECT_TYPE_CATEGORY: {
                GameNavigator.openGameEvent(context, String.valueOf(adItemBean.objectId), adItemBean.title);
            }
            break;
            case AdItemBean.OBJECT_TYPE_TAG: {
                // Tag and special tag build the same GameTagInfo from objectId and title, but they
                // open different screens.
                GameTagInfo gameTagInfo = new GameTagInfo();
                gameTagInfo.id = adItemBean.objectId;
                gameTagInfo.name = adItemBean.title;

                GameNavigator.openGameTagDetail(context, gameTagInfo, false);
            }
            break;
            case AdItemBean.OBJECT_TYPE_SPECIAL_TAG: {
                GameTagInfo gameTagInfo = new GameTagInfo();
                gameTagInfo.id = adItemBean.objectId;
                gameTagInfo.name = adItemBean.title;

                GameNavigator.openTagEvent(context, gameTagInfo, "");
            }
            break;
            case AdItemBean.OBJECT_TYPE_GAME: {
                GameNavigator.openGameDetailDefault(context, String.valueOf(adItemBean.objectId));
            }
            break;
            case AdItemBean.OBJECT_TYPE_PUBLISHER: {
                GameNavigator.openEventDetail(context, String.valueOf(adItemBean.objectId), adItemBean.title, "");
            }
            break;
            case AdItemBean.OBJECT_TYPE_INNER_LINK: {
                SettingsNavigator.openWebPageTitled(context, adItemBean.objectValue, adItemBean.title);
            }
            break;
            case AdItemBean.OBJECT_TYPE_OUTER_LINK: {
                PackageHelper.getInstance().openUrl(adItemBean.objectValue);
            }
            break;
            default: {

            }
        }
    }
}
