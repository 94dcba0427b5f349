/*
 * Turns map-shaped log entries into logcat lines under one tag.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Writes each entry, {"logLevel": a LogLevel name, "message": text}, to logcat at its level.
 */
public final class LogcatEventLogger implements EventLogger {
    private static final String TAG = "EventLogger";

    @Override
    public void log(Map map) {
        // LogLevel lists VERBOSE to ERROR in the order of Log's priorities 2 to 6.
        int priority = Log.VERBOSE + LogLevel.valueOf((String) map.get("logLevel")).ordinal();
        // "WARN" gives priority 5. A missing or unknown level throws from valueOf, and a missing
        // message prints as "null".
        Log.println(priority, TAG, String.valueOf(map.get("message")));
    }
}
