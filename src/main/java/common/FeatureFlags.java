package common;

import com.fenrevel.market.util.prefs.ConfigManager;

/**
 * Whether domain check results are reported: while the server's config has the check on.
 */
public class FeatureFlags {
    private static final FeatureFlags instance = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return ConfigManager.getInstance().isTelnetOn();
    }
}
