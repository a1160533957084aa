/*
 * Binds ManagerFragment's views by hand: the constructor looks up the header background, avatar,
 * nickname and both grids in the given root and assigns them to the fragment's fields, then sends
 * header background clicks to onUserIconClick. It does the same work as the fragment's @FindView
 * and @ViewClick annotations, and initViews dereferences these fields, so they must be bound
 * before it runs.
 */
package com.fenrevel.market.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomGridLayout;

public class ManagerFragmentBinder {

    public ManagerFragmentBinder(ManagerFragment target, View view){
        bindViews(target, view);
        bindHeaderClick(target, view);
        bindEmpty(target, view);
    }

    private void bindViews(final ManagerFragment target, View view){
        // The casts require the layout to declare each id with the matching view type, or a
        // ClassCastException is thrown.
        target.headerBgView = (ImageView) view.findViewById(R.id.fragment_manager_header_bg);
        target.userIconView = (ImageView) view.findViewById(R.id.fragment_manager_header_user_icon);
        target.nickNameView = (TextView) view.findViewById(R.id.fragment_manager_header_nick_name);
        target.headerGridView = (CustomGridLayout) view.findViewById(R.id.fragment_manager_header_grid_view);
        target.contentGridView = (CustomGridLayout) view.findViewById(R.id.fragment_manager_content_grid_view);
    }

    private void bindHeaderClick(final ManagerFragment target, View view){
        view.findViewById(R.id.fragment_manager_header_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onUserIconClick is package-private, so this call works only because the binder
                // is in the fragment's package.
                target.onUserIconClick(view);
            }
        });
    }

    private void bindEmpty(final ManagerFragment target, View view){
    }
}
