/*
 * Closes a resource without hiding an earlier failure.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    /**
     * Closes; a failure on close is added to cause as suppressed, or thrown when cause is null.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // With a primary failure present, the close failure rides along as suppressed, so the
            // caller still sees the first cause.
            if (cause == null) {
                throw closeFailure;
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
