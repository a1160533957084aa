package com.fenrevel.market.bean.settings;

import java.io.File;

/**
 * One file to upload, with its md5 and the token and key given for it.
 */
public class UploadItemBean {
    public File file;
    public String md5;
    public String token;
    public String fileKey;
}
