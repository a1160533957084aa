package com.fenrevel.market.app;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.launch.GuideFragment;
import com.fenrevel.market.launch.InitFragment;

/**
 * 主Activity
 * The launcher: the first start of a version shows the guide, later starts the splash. Both go on
 * to the main screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected BaseFragment createDefaultFragment() {
        if (!BoxApplication.instance.isVersionGuideShown()) {
            return new GuideFragment();
        }
        return new InitFragment();
    }
}
