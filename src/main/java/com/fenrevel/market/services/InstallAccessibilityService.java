package com.fenrevel.market.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * "Auto install": while the user has it enabled in the system accessibility settings, it presses
 * the system package installer's install, next and done buttons for the APKs this app opens.
 */
public class InstallAccessibilityService extends AccessibilityService {
    /**
     * True while the system has this service bound.
     */
    public static boolean connected = false;

    private static final String[] INSTALLER_PACKAGES = new String[]{
            "com.android.packageinstaller",
            "com.google.android.packageinstaller"
    };
    private static final String[] BUTTON_TEXTS = new String[]{
            "安装", "下一步", "继续安装", "完成", "Install", "Next", "Done"
    };

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        connected = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        connected = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connected = false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getPackageName() == null || !isInstaller(event.getPackageName().toString())) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        for (String text : BUTTON_TEXTS) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
            if (nodes == null) {
                continue;
            }
            for (AccessibilityNodeInfo node : nodes) {
                if (node.isEnabled() && node.isClickable() && text.contentEquals(String.valueOf(node.getText()))) {
                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return;
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    private boolean isInstaller(String packageName) {
        for (String installer : INSTALLER_PACKAGES) {
            if (installer.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
