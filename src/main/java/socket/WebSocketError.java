package socket;

// A failure of the socket; its cause tells why (EOFException at the end of the stream).
public final class WebSocketError extends RuntimeException {

    /**
     * Unchecked, so it can pass through code that declares no exceptions.
     */
    public WebSocketError(String message, Throwable cause) {
        super(message, cause);
    }
}
