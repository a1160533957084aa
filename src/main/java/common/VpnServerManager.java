package common;

import java.util.HashSet;
import java.util.Set;

/**
 * Servers whose domain check failed in this run of the app.
 */
public class VpnServerManager {
    private static final Set<String> failedServers = new HashSet<>();

    public static synchronized void markFailed(String serverId) {
        failedServers.add(serverId);
    }
}
