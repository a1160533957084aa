package com.fenrevel.market.app;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity {
}
