/*
 * Backs a photo picker. It queries the device image store on a background thread, newest first,
 * and posts the list to listCallback with an empty item at index 0. Selected file paths live in
 * selectedPaths, which is seeded from the arguments and changed by the view through addPath and
 * remove. takePhoto creates a picture file and opens it, and handleResult wraps that same file as
 * a photo item for the view, so takePhoto must run before a result arrives.
 */
package com.fenrevel.market.picture;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.LocalPhotoBean;
import com.fenrevel.market.contract.settings.PhotoView;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.providers.DBProvider;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.format.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class LocalPhotoPickerFragment extends ListPresenter<PhotoView, LocalPhotoBean> {

	private ArrayList<String> selectedPaths = new ArrayList<>();
	/**
	 * The cap used by isFull and by the title counter. It is not read from the arguments.
	 */
	private int maxCount = 3;
	protected boolean single = false;

	@Override
	public void loadArguments(Bundle bundle) {
		super.loadArguments(bundle);
		final ArrayList<String> paths =
				bundle.getStringArrayList("data");
		// A "max" of 1, or no "max" at all, makes the picker single-choice. Any other value only
		// switches to multi-choice, and the limit stays maxCount.
		single = bundle.getInt("max", 1) == 1;
		selectedPaths.addAll(paths);
	}

	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}

	public boolean isSingle() {
		return single;
	}

	public boolean isFull() {
		// Uses >=, so the list counts as full from 3 selections on; for example, 3 paths give
		// true.
		return selectedPaths.size() >= maxCount;
	}

	public boolean contains(String path) {
		return selectedPaths.contains(path);
	}

	public void remove(String path) {
		// Removes only the first matching entry. Both contains and remove compare paths by string
		// equality.
		selectedPaths.remove(path);
	}

	public void addPath(String path) {
		selectedPaths.add(path);
	}

	@Override
	public String getTitle() {
		if (single) {
			return super.getTitle();
		} else {
			// Example: a base title T with 2 selected paths gives "T(2/3)".
			return super.getTitle() + "(" + selectedPaths.size() + "/" + String.valueOf(maxCount) + ")";
		}
	}

	@Override
	public void load() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				final Cursor cursor = activity.getContentResolver().query(
						imageUri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
				final List<LocalPhotoBean> photos = new ArrayList<>();
				String photoId;
				// The null check covers a query that returns no cursor, in which case photos ends
				// up holding only the leading empty item.
				while (null != cursor && cursor.moveToNext()) {
					final LocalPhotoBean item = new LocalPhotoBean();
					item.type = 1;
					photoId = DBProvider.getStringColumn(cursor, MediaStore.Images.Media._ID);
					item.uriStr = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
							.appendPath(photoId).build().toString();
					item.filePath = DBProvider.getStringColumn(cursor, MediaStore.Images.Media.DATA);
					photos.add(item);
				}
				if (null != cursor) {
					cursor.close();
				}
				// leading empty item for the camera entry
				photos.add(0, new LocalPhotoBean());
				HandlerUtils.post(mHandler, new Runnable() {
					@Override
					public void run() {
						// Drops the result if the activity is already finishing by the time the
						// handler runs.
						if (activity.isFinishing()) {
							return;
						}

						listCallback.onSuccess(new EntityResponseBean.Builder().setList(photos).build());
					}
				});
			}
		}).start();
	}

	public void takePhoto() {
		cameraFile = FileUtils.createPictureFile(activity, DateFormatter.getInstance().formatDateTime(System.currentTimeMillis()));
		openFile(cameraFile);
	}

	@Override
	protected void handleResult(int requestCode, int resultCode, Intent data) {
		hideLoading();
		final LocalPhotoBean item = new LocalPhotoBean();
		item.uriStr = Uri.fromFile(cameraFile).toString();
		item.filePath = cameraFile.getAbsolutePath();
		item.type = 1;
		model.showPhoto(item);
	}
}
