/*
 * Shows one page of emoji faces. initViews must run first, since it binds the face layout.
 * showFaces then inflates one ImageView per FaceItemBean, sets its drawable and appends it to that
 * layout. A tap hands the item to the listener given to setListener, which is read at tap time, so
 * a listener set after the faces are shown still receives clicks.
 */
package com.fenrevel.market.fragment.face;

import android.view.View;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.FaceItemBean;
import com.fenrevel.market.callback.face.FaceClickListener;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.picture.EntityResponseFragment;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.contract.settings.FaceView;
import com.fenrevel.market.widget.custom.CustomFaceItemLayout;

public class FaceItemFragment
        extends BaseToolbarFragment<EntityResponseFragment>
        implements FaceView {

    /**
     * Filled by showFaces; it stays null until initViews has run.
     */
    private CustomFaceItemLayout mFaceItemLayout;
    private FaceClickListener mListener;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        mFaceItemLayout = (CustomFaceItemLayout) view.findViewById(R.id.fragment_face_item_layout);
    }

    @Override
    public void showFaces(final EntityResponseBean<ArrayDataBean<FaceItemBean>> data) {
        // Each call appends to the layout and never removes earlier views, so a second call shows
        // every face twice. An empty list adds nothing.
        for (final FaceItemBean item : data.data.list) {
            ImageView itemView = (ImageView) ViewUtils.inflateView(activity, R.layout.layout_item_face);
            itemView.setImageDrawable(item.getFaceDrawable());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored rather than failing.
                    if (null != mListener) {
                        mListener.onFaceClick(item);
                    }
                }
            });
            mFaceItemLayout.addView(itemView);
        }
    }

    public void setListener(FaceClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected String getName() {
        return "FaceItemFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_face_item_layout);
    }
}
