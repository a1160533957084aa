package com.fenrevel.market.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenrevel.market.application.AmApplication;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.nav.ActivityLauncher;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ViewUtils;

import common.ActivityHolder;

/**
 * Hosts one BaseFragment: the class named by the f_class extra, with the intent's extras as its
 * arguments. Back presses, new intents and results are handed to that fragment.
 */
public class BaseActivity extends AppCompatActivity implements ActivityHolder {

    private static final String FRAGMENT_TAG = "f_content";

    protected BaseFragment fragment = null;

    /**
     * Scoped to this activity: its callbacks are removed when the activity is destroyed.
     */
    protected Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (extras.getBoolean(ActivityLauncher.HIDE_NAV, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        String activityTitle = extras.getString(ActivityLauncher.ACTIVITY_TITLE);
        if (!TextUtils.isEmpty(activityTitle)) {
            setTitle(activityTitle);
        }

        Fragment restored = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (restored instanceof BaseFragment) {
            fragment = (BaseFragment) restored;
        } else {
            fragment = createFragment(extras);
            if (fragment == null) {
                finish();
                return;
            }
            Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            arguments.putAll(extras);
            fragment.setArguments(arguments);
            BaseFragment.commitSafely(getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, FRAGMENT_TAG));
        }
        fragment.markReady();
    }

    /**
     * Instantiates the fragment named by f_class; without one, the default fragment.
     */
    protected BaseFragment createFragment(Bundle extras) {
        String className = extras.getString(ActivityLauncher.CLASS_NAME);
        if (TextUtils.isEmpty(className)) {
            return createDefaultFragment();
        }
        try {
            return (BaseFragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected BaseFragment createDefaultFragment() {
        return null;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (fragment != null) {
            fragment.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes above 16 bits belong to the fragment's own requests and are already delivered.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BoxApplication.instance.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BoxApplication.instance.setCurrentActivity(this);
        if (AmApplication.instance != null) {
            AmApplication.instance.setActivityHolder(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerUtils.cancelAll(mHandler);
        if (AmApplication.instance != null) {
            AmApplication.instance.clearActivityHolder(this);
        }
    }

    /**
     * Sends a page event (analytics code) to the fragment hosted by the context's activity.
     */
    public static void sendToFragment(Context context, int code) {
        Context activity = ViewUtils.unwrapActivity(context);
        if (activity instanceof BaseActivity && ((BaseActivity) activity).fragment != null) {
            ((BaseActivity) activity).fragment.sendEvent(code);
        }
    }

    /**
     * The activity-scoped handler of the context's activity, or null for other contexts.
     */
    public static Handler getHandler(Context context) {
        Context activity = ViewUtils.unwrapActivity(context);
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).mHandler;
        }
        return null;
    }
}
