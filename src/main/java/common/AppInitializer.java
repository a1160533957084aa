package common;

import android.content.Context;

/**
 * Holds the process's AppContextProvider for callers without a Context.
 */
public class AppInitializer {
    private static AppContextProvider provider;

    public static void setup(AppContextProvider contextProvider) {
        provider = contextProvider;
    }

    public static Context getContext() {
        return provider == null ? null : provider.getContext();
    }
}
