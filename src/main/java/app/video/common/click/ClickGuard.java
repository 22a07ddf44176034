/*
 * Rate-limits clicks per key: isFastClick returns true when the same key was accepted less than
 * one second earlier, otherwise it records the time and returns false.
 */
package app.video.common.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class ClickGuard {
    private static final Map<String, Long> lastClicks = new HashMap<>();

    public static boolean isFastClick(String key) {
        // Elapsed realtime is monotonic, so changing the wall clock does not affect the check.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < 1000) {
            return true;
        }
        // Only accepted clicks are recorded, so rejected ones never extend the window: clicks at
        // 0, 600 and 1100 ms give false, true, false.
        lastClicks.put(key, now);
        return false;
    }
}
