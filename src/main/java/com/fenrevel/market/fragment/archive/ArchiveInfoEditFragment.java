/*
 * Edits an archive's title and description. onInitView prefills both fields and a model/version
 * label from the presenter's archive, and it limits the title to 16 characters as the user types.
 * The commit click sends both texts to presenter.submit once InputValidator accepts the title and
 * then the content. The presenter's archive must be available by onInitView.
 */
package com.fenrevel.market.fragment.archive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.callback.archive.InfoEditCallback;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.presenter.archive.InfoEditPresenter;
import com.fenrevel.market.utils.InputValidator;

public class ArchiveInfoEditFragment extends BaseFragment<InfoEditPresenter> implements InfoEditCallback {

    /**
     * Longer titles are cut back to this many characters.
     */
    private static final int MAX_TITLE_LENGTH = 16;

    @BindView(R.id.fo)
    protected EditText mInputTitle = null;
    @BindView(R.id.fr)
    protected EditText mInputContent = null;

    @BindView(R.id.fp)
    protected TextView mModelTv = null;

    @Override
    protected String getName() {
        return "ArchiveInfoEditFragment";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    @Override
    protected void onInitView(LayoutInflater inflater, View view) {
        super.onInitView(inflater, view);

        ArchiveBean archive = presenter.getArchive();
        String model = archive.getModel();
        String version = archive.versionName;

        mInputTitle.setText(archive.name);
        mInputContent.setText(archive.desc);

        // String resource cz is formatted with model and then version as its two arguments.
        mModelTv.setText(getResources().getString(R.string.cz, model, version));

        mInputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Replacing the text triggers this watcher again, and the second pass sees exactly
                // 16 characters and stops. E.g. pasting 20 characters keeps the first 16.
                if (editable.length() > MAX_TITLE_LENGTH) {
                    editable.replace(0, editable.length(), editable.subSequence(0, MAX_TITLE_LENGTH));
                }
            }
        });

        InputValidator.getInstance().setInputColor(mInputTitle, getResources().getColor(R.color.ai));
        InputValidator.getInstance().setInputColor(mInputContent, getResources().getColor(R.color.ak));
        // Puts the cursor at the end of the prefilled title.
        mInputTitle.setSelection(mInputTitle.getText().length());
    }

    @OnClick(R.id.fs)
    void gotoCommitInfo() {
        // The title text is read before validation. The content is checked only if the title
        // passes, so submit runs only when both pass.
        String name = mInputTitle.getText().toString();
        if (InputValidator.getInstance().isValidTitle(mInputTitle)) {
            String description = mInputContent.getText().toString();

            if (InputValidator.getInstance().isValidContent(mInputContent)) {
                presenter.submit(name, description);
            }
        }
    }

}
