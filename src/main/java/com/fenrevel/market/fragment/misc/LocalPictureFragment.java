/*
 * A three-column grid for picking local photos, in single or multi-select mode according to
 * presenter.isSingle. Position 0 is the camera entry, which calls takePhoto, and the photo taken
 * comes back through showPhoto. Other items either finish with one path or toggle paths in the
 * presenter's selected list, up to the presenter's limit. finishWithResult returns the paths under
 * "data" with RESULT_OK, the key ReplyPictureFragment reads.
 */
package com.fenrevel.market.fragment.misc;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gamebox.shiba.R;
import com.fenrevel.market.localphoto.LocalPhotoAdapter;
import com.fenrevel.market.bean.settings.LocalPhotoBean;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.picture.LocalPhotoPickerFragment;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.contract.settings.PhotoView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class LocalPictureFragment
        extends ListFragment<LocalPhotoPickerFragment, LocalPhotoBean>
        implements PhotoView {

    @Override
    protected int getMenuId() {
        // Single mode inflates no menu (0), because a tap there returns at once.
        return (presenter.isSingle() ? 0 : R.menu.menu_sure);
    }

    @Override
    protected int getSpanCount() {
        return (3);
    }

    @Override
    protected BaseRecyclerAdapter<LocalPhotoBean> createAdapter() {
        return new LocalPhotoAdapter()
                .setSelectedPaths(presenter.getSelectedPaths())
                .setItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item returns the current selection.
        finishWithResult();
        return (true);
    }

    protected void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", presenter.getSelectedPaths());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView view) {
        super.setupRecyclerView(view);
        // The 5 dp padding matches the 5 dp dividers, so the gaps at the edges equal the gaps
        // between cells.
        int padding = DensityHelper.getInstance().dpToPx(5.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setHorizontalDivider(null);
        view.setVerticalDivider(null);
        view.setDividerHeightDp(5.0F);
        view.setDividerWidthDp(5.0F);
    }

    @Override
    public void onItemClick(View view, int position, LocalPhotoBean data) {
        super.onItemClick(view, position, data);
        // Single mode: the camera entry takes a photo, and any other item is added to the
        // selection, which is then returned.
        if (presenter.isSingle()) {
            if (0 == position) {
                presenter.takePhoto();
            } else {
                presenter.getSelectedPaths().add(data.filePath);
                finishWithResult();
            }
        } else {
            // Multi mode: the camera entry and unselected photos are refused with a toast once the
            // presenter is full, but a selected photo can always be deselected.
            if (0 == position) {
                if (presenter.isFull()) {
                    ToastHelper.getInstance()
                            .showLongToastRes(R.string.toast_photo_num_not_more_than_three);
                    // Returns before the title update, since nothing changed.
                    return;
                } else {
                    presenter.takePhoto();
                }
            } else if (presenter.contains(data.filePath)) {
                presenter.remove(data.filePath);
                adapter.notifyDataSetChanged();
            } else if (presenter.isFull()) {
                ToastHelper.getInstance()
                        .showLongToastRes(R.string.toast_photo_num_not_more_than_three);
                return;
            } else {
                presenter.addPath(data.filePath);
                adapter.notifyDataSetChanged();
            }
            // The title is refreshed after every change so it reflects the new selection.
            setTitle(getTitleText());
        }
    }

    @Override
    public void showPhoto(LocalPhotoBean data) {
        // The new photo is selected before either branch runs.
        presenter.addPath(data.filePath);
        if (presenter.isSingle()) {
            finishWithResult();
        } else {
            // It is inserted at position 1, just after the camera entry, which shifts existing
            // photos down one place.
            dataList.add(1, data);
            adapter.notifyItemRangeInserted(1, 1);
            setTitle(getTitleText());
        }
    }

    public void setTitle(CharSequence title) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (null != actionBar) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    protected String getName() {
        return "LocalPictureFragment";
    }
}
