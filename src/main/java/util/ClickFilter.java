package util;

public class ClickFilter {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    // True when this click comes less than MIN_INTERVAL ms after the last accepted one.
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
