package common;

import android.os.Binder;

import com.fenrevel.market.application.BoxApplication;

import java.util.Map;

/**
 * Binder handed out by the download provider; it gives the common request parameters.
 */
public class RequestManager extends Binder {

    public Map getRequestMap() {
        return BoxApplication.buildCommonParams();
    }
}
