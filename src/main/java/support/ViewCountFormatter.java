package support;

/**
 * 浏览数等计数的显示：一万以下原样，一万及以上以“万”为单位保留一位小数（如 1.2万）
 */
public class ViewCountFormatter {

    private static ViewCountFormatter instance = null;

    public static ViewCountFormatter getInstance() {
        synchronized (ViewCountFormatter.class) {
            if (null == instance) {
                instance = new ViewCountFormatter();
            }
        }
        return instance;
    }

    public String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000f);
    }
}
