/*
 * Describes a chosen game by package, icon path, optional icon bitmap, display name and a type,
 * TYPE_SPEED or TYPE_VIRTUAL, and makes it Parcelable. build makes a speed-type entry from a
 * GameSpeedItemBean. getBitmapFromDrawable renders a drawable into a new bitmap.
 */
package com.fenrevel.market.bean.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;

public class GameChoseInfo extends BaseBean implements Parcelable {

    public static final int TYPE_SPEED = 1;
    public static final int TYPE_VIRTUAL = 2;
    public String packageName;
    /**
     * 图标地址
     */
    public String iconPath;
    /**
     * May be null; build leaves it unset.
     */
    public Bitmap icon;
    /**
     * 显示名字
     */
    public String name;

    /**
     * 类型
     */
    public int type;

    public GameChoseInfo() {
        super();
    }

    protected GameChoseInfo(Parcel in) {
        packageName = in.readString();
        iconPath = in.readString();
        name = in.readString();
        // The bitmap is read fourth, with this class's loader, matching its place in
        // writeToParcel. All five fields must keep the same order on both sides.
        icon = in.readParcelable(getClass().getClassLoader());
        type = in.readInt();
    }

    public static final Creator<GameChoseInfo> CREATOR = new Creator<GameChoseInfo>() {
        @Override
        public GameChoseInfo createFromParcel(Parcel in) {
            return new GameChoseInfo(in);
        }

        @Override
        public GameChoseInfo[] newArray(int size) {
            return new GameChoseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(packageName);
        parcel.writeString(iconPath);
        parcel.writeString(name);
        parcel.writeParcelable(icon, i);
        parcel.writeInt(type);
    }

    @NonNull
    public static Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, which must be positive: createBitmap
        // rejects zero or negative sizes, such as those reported by drawables with no intrinsic
        // size.
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth()
                , drawable.getIntrinsicHeight()
                , Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bmp);
        final Rect bounds = drawable.copyBounds();

        // The bounds are set to full size for drawing, then the copied bounds are put back so the
        // drawable keeps its placement elsewhere.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);

        return bmp;
    }

    public static GameChoseInfo build(GameSpeedItemBean speedItemBean) {
        GameChoseInfo speedInfo = new GameChoseInfo();
        speedInfo.iconPath = speedItemBean.getGameIcon();
        speedInfo.packageName = speedItemBean.packageName;
        speedInfo.name = speedItemBean.getGameName();
        speedInfo.type = TYPE_SPEED;
        return speedInfo;
    }
}
