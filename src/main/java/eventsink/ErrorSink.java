/*
 * Accepts an error described by a code, a message and an exception.
 */
package eventsink;

public interface ErrorSink {

    void sendError(String code, String message, Exception details);
}
