/*
 * Binds the report form's three inputs and tip view by id into the fragment's fields and wires the
 * submit button's click to submitReport, matching that fragment's @FindView and @ViewClick
 * annotations. Views are bound before the listener is set, so the fields are assigned before any
 * click can reach submitReport.
 */
package com.fenrevel.market.game.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class GameSearchReportViewFinder {

    public GameSearchReportViewFinder(GameSearchReportFragment fragment, View contentView) {
        bindViews(fragment, contentView);
        bindListeners(fragment, contentView);
        bindExtras(fragment, contentView);
    }

    private void bindViews(GameSearchReportFragment fragment, View contentView) {
        fragment.nameInput = (EditText) contentView.findViewById(R.id.fragment_game_search_report_input_name);
        fragment.companyInput = (EditText) contentView.findViewById(R.id.fragment_game_search_report_input_company);
        fragment.contactInput = (EditText) contentView.findViewById(R.id.fragment_game_search_report_input_contact);
        fragment.tipView = (TextView) contentView.findViewById(R.id.fragment_game_search_report_tip);
    }

    private void bindListeners(GameSearchReportFragment fragment, View contentView) {
        // The clicked view is ignored; submitReport reads the three bound inputs itself.
        contentView.findViewById(R.id.fragment_game_search_report_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.submitReport();
            }
        });
    }

    private void bindExtras(GameSearchReportFragment fragment, View contentView) {
    }
}
