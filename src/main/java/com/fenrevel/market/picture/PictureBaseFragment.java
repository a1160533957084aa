/*
 * An upload presenter bound to a SettingsView that adds no behaviour of its own.
 */
package com.fenrevel.market.picture;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.settings.SettingsView;

public class PictureBaseFragment extends UploadPresenter<SettingsView> {
}
