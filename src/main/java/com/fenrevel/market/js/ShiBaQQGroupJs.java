/*
 * Declares calls for joining by key, back presses, login, token, sharing and system bar height.
 */
package com.fenrevel.market.js;

public interface ShiBaQQGroupJs {
    void join(String key);

    boolean onBackPressed();

    public void gotoLogin();

    public String getToken();

    void share(String title, String packageName, String view);

    int getSystemBarHeight();
}
