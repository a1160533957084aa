/*
 * Opens the main screen at a chosen position, with named index constants from -1 to 2 that callers
 * can pass.
 */
package com.fenrevel.market.nav;

import android.content.Context;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.main.MainFragment;

public class MainNavigator extends ActivityLauncher {

    public static final int INDEX_MAIN_NONE = -1;
    public static final int INDEX_MAIN_FIRST = 0;
    public static final int INDEX_MAIN_SECOND = 1;
    public static final int INDEX_MAIN_THIRD = 2;

    public static void openMain(Context context, int indexMain) {
        Intent intent = new Intent();
        intent.putExtra("has_title", false);
        // "has_title" is always false, and indexMain is sent as given, with no check against the
        // constants above.
        intent.putExtra("index_main", indexMain);
        launchActivity(context, MainFragment.class, getString(R.string.text_main), intent);
    }

}
