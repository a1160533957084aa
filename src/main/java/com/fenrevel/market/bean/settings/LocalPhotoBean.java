package com.fenrevel.market.bean.settings;

import com.fenrevel.market.bean.BaseBean;

/**
 * A photo of the device gallery (type 1), or the camera tile (type 0, no path).
 */
public class LocalPhotoBean extends BaseBean {
    public String uriStr;
    public int type;//类型
    public String filePath;//文件地址
}
