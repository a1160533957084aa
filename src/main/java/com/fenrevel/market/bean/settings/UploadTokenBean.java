package com.fenrevel.market.bean.settings;

/**
 * An upload token from the server for one file, and the key the file is stored under.
 */
public class UploadTokenBean {
    public String fileKey = "";
    public String token = "";
}
