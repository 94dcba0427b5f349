/*
 * The handler is a mutable static, so it can be replaced for the whole program.
 */
package unnamed;

/**
 * Where the project's own failures are logged: by default to logcat.
 */
public final class LogRouter {
    public static LogHandler handler = new MultiDelegate(new LogcatEventLogger(), 20);
}
