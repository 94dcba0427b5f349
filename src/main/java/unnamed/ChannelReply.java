/*
 * Answers a call with a value, with an error code, message and details, or as not implemented.
 */
package unnamed;

/**
 * The engine's reply to a channel call.
 */
public interface ChannelReply {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
