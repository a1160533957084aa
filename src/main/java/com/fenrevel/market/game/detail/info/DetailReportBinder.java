/*
 * Wires a DetailReportFragment to its inflated layout by hand. The constructor looks up five views
 * by id and stores them in the fragment's protected fields. It then attaches click listeners to
 * the commit button and the two contact-type views, and these forward to the fragment's handler
 * methods. The ids used here are the same ones named in the fragment's @FindView and @ViewClick
 * annotations, so an id changed in one place must be changed in the other.
 */
package com.fenrevel.market.game.detail.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class DetailReportBinder {

    private void bindViews(final DetailReportFragment fragment, View rootView) {
        // Each cast assumes the layout declares the id with a matching widget type; an id absent
        // from the layout leaves that fragment field null.
        fragment.mViewGroup = (ViewGroup) rootView.findViewById(R.id.fragment_game_report_type_content);
        fragment.reportInput = (EditText) rootView.findViewById(R.id.fragment_game_report_input);
        fragment.qqTypeView = (TextView) rootView.findViewById(R.id.fragment_game_report_type_qq);
        fragment.phoneTypeView = (TextView) rootView.findViewById(R.id.fragment_game_report_type_phone);
        fragment.contactInput = (EditText) rootView.findViewById(R.id.fragment_game_report_contact_input);
    }

    private void bindListeners(final DetailReportFragment fragment, View rootView) {
        // The listeners only call back into the fragment when tapped, so they hold the fragment
        // reference for as long as the views live.
        rootView.findViewById(R.id.fragment_game_report_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.commitReport(v);
            }
        });
        rootView.findViewById(R.id.fragment_game_report_type_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectQqType(v);
            }
        });
        rootView.findViewById(R.id.fragment_game_report_type_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectPhoneType(v);
            }
        });
    }

    private void bindExtras(final DetailReportFragment fragment, View rootView) {
    }

    /**
     * bindExtras has an empty body, so construction amounts to storing the views and then
     * attaching the three listeners.
     */
    public DetailReportBinder(final DetailReportFragment fragment, View rootView) {
        bindViews(fragment, rootView);
        bindListeners(fragment, rootView);
        bindExtras(fragment, rootView);
    }

}
