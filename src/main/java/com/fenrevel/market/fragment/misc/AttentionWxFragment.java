/*
 * Shows the fragment_attention_wx layout; apart from the layout id and getName, all behaviour
 * comes from the base toolbar fragment.
 */
package com.fenrevel.market.fragment.misc;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.base2.UploadPresenter;

public class AttentionWxFragment
        extends BaseToolbarFragment<UploadPresenter> {

    @Override
    protected String getName() {
        return "AttentionWxFragment";
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_attention_wx);
    }
}
