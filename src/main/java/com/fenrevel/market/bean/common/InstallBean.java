package com.fenrevel.market.bean.common;

import com.fenrevel.market.bean.BaseBean;

/**
 * Pairs a file path with its MD5 checksum string.
 */
public class InstallBean extends BaseBean {
    public String path;
    public String md5;
}
