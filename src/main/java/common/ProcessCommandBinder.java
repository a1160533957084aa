package common;

import android.os.Binder;

/**
 * Binder that ProcessCommandProvider hands to other processes; Binder answers their pings
 * (pingBinder) and tells them when this process dies (linkToDeath).
 */
public class ProcessCommandBinder extends Binder {
}
