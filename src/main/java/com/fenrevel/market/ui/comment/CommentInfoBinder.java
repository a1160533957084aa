/*
 * Attaches CommentInfoFragment's single click handler by hand: a tap on the bottom view calls
 * showReply, the same id that method's @ViewClick names. bindViews and bindExtras have empty
 * bodies, so construction stores no views and sets only that one listener.
 */
package com.fenrevel.market.ui.comment;

import android.view.View;

import com.gamebox.shiba.R;

public class CommentInfoBinder {

    private void bindViews(final CommentInfoFragment fragment, View rootView) {
    }

    private void bindListeners(final CommentInfoFragment fragment, View rootView) {
        rootView.findViewById(R.id.fragment_comment_info_bottom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showReply();
            }
        });
    }

    private void bindExtras(final CommentInfoFragment fragment, View rootView) {
    }

    public CommentInfoBinder(final CommentInfoFragment fragment, View rootView) {
        bindViews(fragment, rootView);
        bindListeners(fragment, rootView);
        bindExtras(fragment, rootView);
    }

}
