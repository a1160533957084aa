package com.fenrevel.market.bean.settings;

/**
 * One entry of the saved package list record.
 */
public class LocalPackageInfoBean {
    public String packageName = "";
}
