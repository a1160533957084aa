/*
 * Wires a FacePagerFragment to its inflated view by hand. The constructor assigns the fragment's
 * indicator field and routes the face and image buttons to onExpandClick and onCloseClick. The
 * view must contain all three ids, because the findViewById results are used without null checks.
 */
package com.fenrevel.market.fragment.face;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CircleFlowIndicator;

public class FacePagerBinder {

    public FacePagerBinder(FacePagerFragment fragment, View view) {
        bindIndicator(fragment, view);
        bindClicks(fragment, view);
        bindExtra(fragment, view);
    }

    private void bindIndicator(FacePagerFragment fragment, View view) {
        // This writes straight into the fragment's protected field, which works because binder and
        // fragment share a package.
        fragment.indicator
                = (CircleFlowIndicator) view.findViewById(R.id.fragment_face_layout_indicator);
    }

    private void bindClicks(final FacePagerFragment fragment, View view) {
        // The face button opens or toggles the emoji panel through the fragment's expand logic.
        view.findViewById(R.id.fragment_face_layout_face)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onExpandClick();
                    }
                });

        // The image button only reaches the close listener, if one is set.
        view.findViewById(R.id.fragment_face_layout_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onCloseClick();
                    }
                });
    }

    private void bindExtra(FacePagerFragment fragment, View view) {
    }
}
