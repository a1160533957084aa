/*
 * Wires an ArchiveDetailFragment to its inflated views by hand. The constructor fills the
 * fragment's comment button and archive button fields from the given root view. It then makes a
 * tap on the comment button call the fragment's onEditClick, which shows the hidden reply
 * fragment. The lookups use the same ids as the fragment's @FindView fields.
 */
package com.fenrevel.market.archive.ui;

import android.view.View;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.archive.ArchiveBtnView;

public class ArchiveDetailBinder {

    public ArchiveDetailBinder(final ArchiveDetailFragment fragment, final View decorView) {
        bindViews(fragment, decorView);
        bindClicks(fragment, decorView);
        bindExtras(fragment, decorView);
    }

    private void bindViews(ArchiveDetailFragment fragment, View decorView) {
        fragment.commentButton = (ImageView) decorView.findViewById(R.id.fragment_archive_detail_comment);
        fragment.archiveButton = (ArchiveBtnView) decorView.findViewById(R.id.fragment_archive_detail_btn);
    }

    private void bindClicks(final ArchiveDetailFragment fragment, View decorView) {
        decorView.findViewById(R.id.fragment_archive_detail_comment)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onEditClick(v);
                    }
                });
    }

    private void bindExtras(ArchiveDetailFragment fragment, View decorView) {
    }
}
