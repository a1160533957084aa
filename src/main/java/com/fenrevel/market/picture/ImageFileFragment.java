/*
 * Turns the "data" string argument into a File that views such as CameraPhotoFragment read.
 * getImageFile returns null before loadArguments runs.
 */
package com.fenrevel.market.picture;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;

import java.io.File;

public class ImageFileFragment extends UploadPresenter {

    private File imageFile;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        imageFile = new File(bundle.getString("data"));
    }

    public File getImageFile() {
        return imageFile;
    }
}
