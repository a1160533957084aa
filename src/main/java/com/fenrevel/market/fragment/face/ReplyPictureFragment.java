/*
 * Lets the user attach pictures to a reply, using the container's fixed ImageView children as
 * slots. With n pictures, slots 0 to n-1 show the files, slot n shows an add icon and later slots
 * are hidden. Tapping the add slot calls upload, which notifies the listener and, after 250 ms,
 * passes the current list, 3 and request code 32 to BoxApplication.requestUserInfoPermission. The
 * result for code 32 arrives in onActivityResult, where the "data" path list replaces the current
 * one. Tapping a filled slot removes that picture.
 */
package com.fenrevel.market.fragment.face;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.face.ErrorView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class ReplyPictureFragment
        extends BaseToolbarFragment<UploadPresenter> {

    private ViewGroup pictureContainer = null;
    /**
     * Paths in slot order; getPictures returns this same list, so callers see later changes and
     * can make their own.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    private ErrorView listener = null;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        pictureContainer = (ViewGroup) view.findViewById(R.id.fragment_reply_picture);
        // Replaces only the horizontal padding with common_margin and keeps the vertical padding.
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_margin);
        pictureContainer.setPadding(padding, pictureContainer.getPaddingTop(), padding, pictureContainer.getPaddingBottom());
        for (int i = 0; i < pictureContainer.getChildCount(); i++) {
            final int index = i;
            pictureContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An index equal to the list size is the add slot. A lower index is a filled
                    // slot, and removing it shifts later pictures left one slot. Higher slots are
                    // made unclickable by refreshPictures, so their taps never get here.
                    if (pictures.size() == index) {
                        upload();
                    } else {
                        pictures.remove(index);
                        refreshPictures();
                    }
                }
            });
        }
        refreshPictures();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode
                && 32 == requestCode) {
            pictures.clear();
            pictures.addAll(data.getStringArrayListExtra("data"));
            refreshPictures();
        }
    }

    private void refreshPictures() {
        // Shows only as many pictures as there are slots. With 3 slots and 2 pictures, size is 2:
        // slots 0 and 1 show files, slot 2 shows the add icon and the hiding loop runs from 3, so
        // it does nothing.
        final int size = Math.min(pictureContainer.getChildCount(), pictures.size());
        for (int i = 0; i < size; i++) {
            String path = pictures.get(i);
            ImageView view = (ImageView) pictureContainer.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            view.setSelected(true);
            view.setClickable(true);
            new ImageLoader.RequestBuilder()
                    .setContext(activity)
                    .setModel(new File(path))
                    .setImageView(view)
                    .start3();
        }
        // Skipped when every slot holds a picture, so no add button appears once the slots are
        // full.
        if (size < pictureContainer.getChildCount()) {
            ImageView view = (ImageView) pictureContainer.getChildAt(size);
            view.setSelected(false);
            view.setClickable(true);
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.icon_add_picture);
        }
        // Starts past the add slot; each of these slots is cleared, hidden and made unclickable.
        for (int i = size + 1; i < pictureContainer.getChildCount(); i++) {
            ImageView view = (ImageView) pictureContainer.getChildAt(i);
            view.setSelected(false);
            view.setImageResource(0);
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
    }

    public void upload() {
        if (null != listener) {
            listener.onPickPicture();
        }
        // The request runs 250 ms after the listener has been notified, on mHandler.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                BoxApplication.instance
                        .requestUserInfoPermission(activity, pictures, 3, 32);
            }
        }, 250L);
    }

    public ArrayList<String> getPictures() {
        return (pictures);
    }

    public void setListener(ErrorView listener) {
        this.listener = listener;
    }

    @Override
    protected String getName() {
        return "ReplyPictureFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_reply_picture);
    }
}
