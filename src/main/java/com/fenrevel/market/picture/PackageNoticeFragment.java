/*
 * Extends the notice presenter with a package name read from the "package_name" argument, after
 * the parent has read the notice bean.
 */
package com.fenrevel.market.picture;

import android.os.Bundle;

public class PackageNoticeFragment extends DlgNoticeFragment {

    private String mPackageName;

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        mPackageName = bundle.getString("package_name");
    }
}
