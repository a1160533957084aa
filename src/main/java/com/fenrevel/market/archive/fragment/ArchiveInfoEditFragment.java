/*
 * Form for editing a cloud archive's title and description. initViews fills the fields from the
 * presenter's archive and shows model and version as one formatted line. It also caps the title
 * length and sets up colour restoring on edit. submit validates the title, then the description,
 * through ViewHelper and hands both strings to the presenter's updateArchive.
 */
package com.fenrevel.market.archive.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive3.ArchiveEditFragment;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.listener.archive.ArchiveEditView;
import com.fenrevel.market.util.ViewHelper;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 描述
 * 编辑云存档描述信息
 */
public class ArchiveInfoEditFragment extends BaseToolbarFragment<ArchiveEditFragment> implements ArchiveEditView {
    /**
     * Upper bound on title characters, enforced as the user types.
     */
    private static final int maxTitleLength = 16;
    @FindView(R.id.fragment_archive_info_edit_title)
    protected EditText titleEdit;
    @FindView(R.id.fragment_archive_info_edit_info)
    protected EditText infoEdit;
    @FindView(R.id.fragment_archive_info_edit_model)
    protected TextView modelText;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The presenter must already hold the archive when initViews runs.
        ArchiveBean archiveBean = presenter.getArchive();
        final String modelName = archiveBean.getModelName();
        final String versionName = archiveBean.versionName;
        titleEdit.setText(archiveBean.name);
        infoEdit.setText(archiveBean.remark);
        // Model name and version name fill the two arguments of one format string.
        modelText.setText(getResources().getString(R.string.text_archive_item_desc_model, modelName, versionName));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 20 characters makes the length 20, which exceeds 16, so the
                // whole text is replaced by its first 16. The replace fires this callback again,
                // but the length is then 16 and nothing more happens.
                if (s.length() > maxTitleLength) {
                    s.replace(0, s.length(), s.subSequence(0, maxTitleLength));
                }
            }
        });
        // Each field is given its own normal text colour: color_text for the title and
        // color_text_gray for the description.
        ViewHelper.getInstance().restoreTextColorOnChange(titleEdit, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(infoEdit, getResources().getColor(R.color.color_text_gray));
        // Puts the cursor after the preloaded title.
        titleEdit.setSelection(titleEdit.getText().length());
    }

    @ViewClick(R.id.fragment_archive_info_edit_commit)
    void submit() {
        String title = titleEdit.getText().toString();
        // Validation takes the EditText itself. It returns at the first failure, so the
        // description is not checked while the title is invalid.
        if (!ViewHelper.getInstance().validateArchiveTitle(titleEdit)) {
            return;
        }
        String remark = infoEdit.getText().toString();
        if (!ViewHelper.getInstance().validateArchiveContent(infoEdit)) {
            return;
        }
        // Reached only when both checks pass, with the strings as read before validation.
        presenter.updateArchive(title, remark);
    }

    @Override
    protected String getName() {
        return "ArchiveInfoEditFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archive_info_edit;
    }
}
