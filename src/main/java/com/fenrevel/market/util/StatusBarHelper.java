/*
 * Styles an activity's status bar. On level 21 and up it makes the bar transparent, and on 19 and
 * 20 translucent. It then asks for dark icons through the level-23 flag, or on older releases
 * through ROM-specific hidden fields and methods reached by reflection. The singleton also
 * measures the status bar height once, when it is created. Every reflective step prints and
 * swallows its exception, so on an unsupported device the window stays as it was.
 */
package com.fenrevel.market.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrevel.market.application.BoxApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static final int STATUS_BAR_MIUI = 0;
    public static final int STATUS_BAR_FLYME = 1;
    public static final int STATUS_BAR_MARSHMALLOW = 2;

    private static StatusBarHelper instance;
    /**
     * Synchronized lazy creation; the first call also measures the status bar height through the
     * constructor.
     */
    public static StatusBarHelper getInstance() {
        synchronized (StatusBarHelper.class) {
            if(instance == null) {
                instance = new StatusBarHelper();
            }
            return instance;
        }
    }

    private StatusBarHelper() {
        loadStatusBarHeight(BoxApplication.instance);
    }

    /**
     * 设置状态栏
     *
     * @param activity 当前 Activity
     * @param darkColor 是否启用沉浸式状态栏
     */
    public void setStatusBarStyle(Activity activity, boolean darkColor) {
        // Levels 21 and up take the transparent path, 19 and 20 the translucent one, and older
        // releases only the icon step. Dark icons are requested whatever darkColor is.
        if (Build.VERSION.SDK_INT >= 21) {
            setTranslucentLollipop(activity, darkColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentKitKat(activity, true, darkColor);
        }
        applyStatusBarStyle(activity, true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentLollipop(Activity activity, boolean darkColor) {
        Window window = activity.getWindow();
        try {
            // setStatusBarColor has no effect while the translucent-status flag is set, and it
            // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. So the flag is cleared first and the draw
            // flag added before the colour is set.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (darkColor) {
                // With darkColor the layout also goes immersive and hides the navigation bar;
                // otherwise content is only laid out under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            if (Build.VERSION.SDK_INT >= 28) {
                // Short-edges mode lets the window extend into a display cutout on the short
                // edges.
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentKitKat(Activity activity, Boolean on, boolean darkColor) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        try {
            if (on) {
                winParams.flags |= android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags &= android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            if (darkColor) {
                // FLAG_DIM_BEHIND also dims whatever lies behind the window.
                winParams.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            win.setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏的高度
     */
    public int mActionBarHeight = 0;

    /**
     * 加载状态栏高度
     * @param context 上下文
     */
    protected void loadStatusBarHeight(Context context) {
        try {
            // Reads the status_bar_height resource id from the platform's internal dimen class,
            // then resolves it to pixels for this context's density.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            mActionBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();

            // The fallback applies only to an Activity context, where the top of the visible
            // display frame gives the height; for any other context the height stays 0.
            if(context instanceof Activity) {
                // 取用 decorview 可见区域的顶部作为状态栏高度
                Rect frame = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                mActionBarHeight = frame.top;
            }
        }
    }

    public static void applyStatusBarStyle(final Activity activity, boolean dark) {
        if(dark) {
            // The level-23 flag is checked first, so the ROM-specific paths run only on older
            // releases; with dark false nothing changes.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                applyStatusBarMode(activity, StatusBarHelper.STATUS_BAR_MARSHMALLOW);
            } else if (RomUtils.isMiui()){
                applyStatusBarMode(activity, StatusBarHelper.STATUS_BAR_MIUI);
            } else if(RomUtils.isFlyme()) {
                applyStatusBarMode(activity, StatusBarHelper.STATUS_BAR_FLYME);
            }
        }
    }

    public static void applyStatusBarMode(Activity activity, int mode) {
        // An unknown mode is ignored. Every case passes true, so this only ever switches the icons
        // to dark.
        switch (mode) {
            case STATUS_BAR_FLYME:
                setFlymeDarkIcon(activity,true);
                break;
            case STATUS_BAR_MIUI:
                setMiuiDarkIcon(activity, true);
                break;
            case STATUS_BAR_MARSHMALLOW:
                setDarkStatusBarM6(activity);
                break;
        }
    }

    public static void setDarkStatusBarM6(Activity activity) {
        // LIGHT_STATUS_BAR requests dark status bar icons, and LAYOUT_FULLSCREEN keeps content
        // drawn under the bar.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // This adds these two flags to the current visibility mask and keeps the others
            // set.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setFlymeDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both fields exist only on some ROMs; elsewhere getDeclaredField throws and the catch
            // leaves the window untouched.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is a static field, hence the null receiver; the flags belong to each
            // instance and are read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(layoutParams);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(layoutParams, value);
            // Changing the field alone does not reach the window; setAttributes applies the
            // changed parameters.
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMiuiDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
            // passing 0 with the mask clears it.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
