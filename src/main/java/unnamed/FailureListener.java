package unnamed;

public interface FailureListener {
    void logException(Exception exception);
}
