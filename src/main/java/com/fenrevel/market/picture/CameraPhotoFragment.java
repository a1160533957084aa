/*
 * Shows one image on a toolbar screen and lets the user confirm it. The presenter's image file is
 * loaded into the preview in loadData, and any menu item closes the activity with RESULT_OK.
 */
package com.fenrevel.market.picture;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.util.ImageLoader;

public class CameraPhotoFragment extends BaseToolbarFragment<ImageFileFragment> {

    private ImageView previewImage;

    @Override
    protected String getName() {
        return "CameraPhotoSelectFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_img;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_sure;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        previewImage = (ImageView) findViewById(R.id.layout_img);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Runs after super.loadData, by which point initViews has bound previewImage. The model is
        // the File built from the "data" argument.
        new ImageLoader.RequestBuilder().setContext(activity)
                .setModel(presenter.getImageFile())
                .setImageView(previewImage).start3();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, so every menu selection confirms. No result Intent is attached.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return true;
    }
}
