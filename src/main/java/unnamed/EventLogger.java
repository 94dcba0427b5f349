/*
 * Takes one log entry as a map of named fields.
 */
package unnamed;

import java.util.Map;

public interface EventLogger {
    void log(Map map);
}
