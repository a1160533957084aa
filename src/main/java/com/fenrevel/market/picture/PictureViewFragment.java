/*
 * Holds the arguments for a picture viewer: a list of PictureViewItemBean, a starting index and a
 * boolean flag. All three are read from the bundle and exposed through getters.
 */
package com.fenrevel.market.picture;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.settings.PictureViewItemBean;
import com.fenrevel.market.contract.settings.PhotoBaseView;

import java.util.ArrayList;

public class PictureViewFragment extends UploadPresenter<PhotoBaseView> {

    protected int index = 0;
    protected boolean flag = false;
    protected ArrayList<PictureViewItemBean> pictures = new ArrayList<>();

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        index = bundle.getInt("index");
        flag = bundle.getBoolean("flag");
        // Replaces the initial empty list with the list passed under "data". When their keys are
        // absent, index defaults to 0 and flag to false.
        pictures = bundle.getParcelableArrayList("data");
    }

    public ArrayList<PictureViewItemBean> getPictures() {
        return pictures;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getIndex() {
        return index;
    }
}
