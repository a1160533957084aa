/*
 * Base class for the navigator classes. Each screen is a fragment class whose name travels as an
 * Intent extra to a host activity: BaseActivity normally, or TransparentActivity when the
 * TRANSLUCENT extra is 1. Subclasses build an Intent with their own extras and pass it to a
 * launchActivity overload. That overload fills in the host class, the fragment class name and the
 * titles, and decides whether FLAG_ACTIVITY_NEW_TASK is needed. The string constants are the extra
 * keys shared between these launchers and the screens that read them.
 */
package com.fenrevel.market.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.app.TransparentActivity;
import com.fenrevel.market.application.BoxApplication;

public class ActivityLauncher {

    // --------------------------------------------------------------------
    //                              Util
    // --------------------------------------------------------------------


    protected static String getString(int resId) {
        // Resolves the string through the application singleton, so callers need no Context, but
        // BoxApplication.instance must already be set.
        return BoxApplication.instance.getResources().getString(resId);
    }

    protected static void post(Runnable r) {
        // Hands the runnable to the application's runWhenPermitted instead of running it here, so
        // when it actually runs is decided there.
        BoxApplication.instance.runWhenPermitted(r);
    }

    // --------------------------------------------------------------------
    //                              Constant
    // --------------------------------------------------------------------

    public static final String DATA = "data";
    public static final String CONTENT = "content";

    public static final String URL = "url";
    public static final String PACKAGE_NAME = "package_name";
    public static final String TYPE = "type";
    public static final String ID = "_id";
    public static final String EVENT_ID = "event_id";

    /**
     * The f_-prefixed keys are the ones launchActivity itself writes or reads: fragment title,
     * translucency and fragment class name.
     */
    public static final String TITLE = "f_title";
    public static final String TRANSLUCENT = "f_translucent";
    public static final String ACTIVITY_TITLE = "activity_title";
    public static final String CLASS_NAME = "f_class";

    public static final String TOAST = "toast";
    public static final String LATER = "later";

    public static final String CODE = "code";
    public static final String INDEX_MAIN = "index_main";
    public static final String INDEX = "index";
    public static final String INDEX_HOME = "index_home";
    public static final String EDIT_FLAG = "edit_flag";
    public static final String LIST_DATA = "list_data";
    public static final String FLAG = "flag";
    public static final String MAX = "max";
    public static final String IS_GAME = "is_game";
    public static final String ORDER_BY = "order_by";
    public static final String SUB_ID = "sub_id";
    public static final String HIDE_NAV = "hide_nav";

    public static final String FLAG_COMMENT = "flag_comment";
    public static final String VIDEO_URL = "video_url";
    public static final String TITLE_LINEAR = "title_linear";

    public static final String HAS_TITLE = "has_title";
    public static final String EVENT_DOWN_NAME = "event_down_name";
    public static final String EVENT_CLICK_NAME = "event_click_name";
    public static final String SCHEME_DATA = "scheme_data";

    public static final String GOODS_ID = "goods_id";

    // --------------------------------------------------------------------
    //                              機能
    // --------------------------------------------------------------------

    protected static void launchActivity(Context context, Class clazz, String title) {
        launchActivity(context, clazz, title, title);
    }

    protected static void launchActivity(Context context, Class clazz, String title, Intent intent) {
        launchActivity(context, clazz, title, title, intent);
    }

    /**
     * Starts from a fresh Intent with no extras. The translucency check therefore reads 0, and the
     * host is always BaseActivity.
     */
    protected static void launchActivity(Context context, Class clazz, String title, String activityTitle) {
        launchActivity(context, clazz, title, activityTitle, new Intent());
    }

    protected static void launchActivity(Context context, Class clazz, String title, String activityTitle, Intent intent) {
        // A component the caller already set wins, and translucency is then ignored. For example,
        // openVideoDetail sets VideoPlayActivity first, so that stays the host even if TRANSLUCENT
        // were 1.
        if (intent.getComponent() == null) {
            int translucent = intent.getIntExtra(TRANSLUCENT, 0);
            if (translucent == 1) {
                intent.setClass(context, TransparentActivity.class);
            } else if (intent.getComponent() == null) {
                intent.setClass(context, BaseActivity.class);
            }
        }

        // The fragment class travels only as its name. Both titles are written after the caller's
        // extras, so they replace any values the caller put under the same keys.
        intent.putExtra(CLASS_NAME, clazz.getName());
        intent.putExtra(TITLE, title);
        intent.putExtra(ACTIVITY_TITLE, activityTitle);
        // An Activity context can start the screen in its own task, but any other context, such as
        // the application, needs FLAG_ACTIVITY_NEW_TASK. Here that flag is added only when the
        // intent carries no flags at all, so a non-Activity caller that set other flags gets no
        // NEW_TASK.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            int flag = intent.getFlags();
            if (flag == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
    /**
     * Follows the same context rule as launchActivity, but adds FLAG_ACTIVITY_NEW_TASK whatever
     * flags are already set, and it touches no extras or component. openAccessibilitySettings uses
     * it for the system settings screen.
     */
    protected static void startIntent(Context context, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike launchActivity, this overwrites any component already on the intent and writes no
     * activity title. It takes a real Activity because the result comes back to that activity
     * under requestCode.
     */
    protected static void launchActivityForResult(Activity activity, Class clazz, String title,
            Intent intent, int requestCode) {
        int translucent = intent.getIntExtra(TRANSLUCENT, 0);
        if (translucent == 1) {
            intent.setClass(activity, TransparentActivity.class);
        } else {
            intent.setClass(activity, BaseActivity.class);
        }
        intent.putExtra(CLASS_NAME, clazz.getName());
        intent.putExtra(TITLE, title);

        activity.startActivityForResult(intent, requestCode);
    }

}
