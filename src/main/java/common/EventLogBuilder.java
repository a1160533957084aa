package common;

import com.fenrevel.market.application.BoxApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One domain check result as an analytics event.
 */
public class EventLogBuilder {
    private final Map<String, String> values = new HashMap<>();

    public EventLogBuilder setResult(int result) {
        values.put("result", String.valueOf(result));
        return this;
    }

    public EventLogBuilder setGameId(String gameId) {
        values.put("gameId", gameId);
        return this;
    }

    public EventLogBuilder setServerId(String serverId) {
        values.put("serverId", serverId);
        return this;
    }

    public void send() {
        MobclickAgent.onEvent(BoxApplication.instance, "vpn_check_domain", values);
    }
}
