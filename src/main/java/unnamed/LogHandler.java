/*
 * The logging sink: four levels take a tag and a message, and errors take a message and a
 * throwable.
 */
package unnamed;

public interface LogHandler {
    void logVerbose(String tag, String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String message, Throwable throwable);
}
