/*
 * Binds ArchiveInfoEditFragment's title field, description field and model label from the root
 * view. It sends commit button taps to submit(), matching the fragment's FindView and ViewClick
 * annotations.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class ArchiveInfoEditBinder  {

    public ArchiveInfoEditBinder(final ArchiveInfoEditFragment fragment, View view) {
          // The three fields are set before the commit listener exists, so submit() never runs
          // against unbound fields. bindExtras is empty.
          bindViews(fragment, view);
          bindListeners(fragment, view);
          bindExtras(fragment, view);
    }

    private void bindViews(final ArchiveInfoEditFragment fragment, View view) {
                fragment.titleEdit  = ((EditText) view.findViewById(R.id.fragment_archive_info_edit_title));
                fragment.infoEdit  = ((EditText) view.findViewById(R.id.fragment_archive_info_edit_info));
                fragment.modelText  = ((TextView) view.findViewById(R.id.fragment_archive_info_edit_model));

    }
    private void bindListeners(final ArchiveInfoEditFragment fragment, View view) {
                // The commit button is not kept in a field. Only its click is wired, and submit()
                // does its own validation before anything is sent.
                view.findViewById(R.id.fragment_archive_info_edit_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.submit();
                    }
                });
    }
    /**
     * No extra bindings are made.
     */
    private void bindExtras(final ArchiveInfoEditFragment fragment, View view) {
    }

}
