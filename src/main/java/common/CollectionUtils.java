package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionUtils {

    /**
     * 线程安全的 Map
     */
    public static <K, V> Map<K, V> createMap() {
        return new ConcurrentHashMap<>();
    }

    public static <K, V> Map<K, V> newMap() {
        return createMap();
    }
}
