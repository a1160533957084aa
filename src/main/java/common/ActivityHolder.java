package common;

import android.app.Activity;

/**
 * Something that holds the current activity (the hosting activities themselves).
 */
public interface ActivityHolder {

    Activity getActivity();
}
