package common;

import android.content.Context;

/**
 * Gives a Context to code that has none of its own.
 */
public interface AppContextProvider {
    Context getContext();
}
