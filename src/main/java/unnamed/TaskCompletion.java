/*
 * Holds the exception a task finished with, null until set.
 */
package unnamed;

public final class TaskCompletion {
    public Exception exception;
}
