/*
 * Holds two integer ad settings, for booster and open-screen ads.
 */
package com.fenrevel.market.bean.settings;

public class AdConfigBean {
    public int boosterAd;

    public int openScreenAd;
}
