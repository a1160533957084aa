package com.fenrevel.market.app;

/**
 * BaseActivity with a translucent, dialog-like theme (set in the manifest). Picked by
 * ActivityLauncher when the intent has f_translucent == 1.
 */
public class TransparentActivity extends BaseActivity {
}
