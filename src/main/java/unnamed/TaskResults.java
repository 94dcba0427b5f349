/*
 * Records a task's exception, replacing any exception already stored.
 */
package unnamed;

public final class TaskResults {
    public static void setException(TaskCompletion task, Exception exception) {
        task.exception = exception;
    }
}
