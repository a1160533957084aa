/*
 * Shared parent for upload beans that keeps a list of result URLs and parcels it before any
 * subclass fields.
 */
package com.fenrevel.market.bean.upload;

import android.os.Parcel;

import java.util.ArrayList;

public class UploadBaseBean {
    public ArrayList<String> resultUrlList;

    public UploadBaseBean() {
        resultUrlList = new ArrayList<>();
    }

    protected void createFromParcel(Parcel parcel) {
        // Replaces the empty list set in the constructor; a null list written by writeStringList
        // comes back as null.
        resultUrlList = parcel.createStringArrayList();
    }

    protected void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(resultUrlList);
    }
}
