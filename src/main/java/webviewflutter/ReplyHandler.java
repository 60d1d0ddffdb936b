package webviewflutter;

import java.util.List;
import java.util.function.Consumer;
import webreplies.EmptyReply;

// Turns Dart's reply into an outcome for callback: an exception on failure, else the reply.
// A reply of more than one item is an error (code, message, details).
public final class ReplyHandler implements Consumer<Object> {

    // Stored only.
    public final int variant;
    public final EmptyReply callback;

    public ReplyHandler(int variant, EmptyReply callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public void accept(Object decoded) {
        Object outcome = decoded;
        // Null becomes an exception, so callback never receives null.
        if (decoded == null) {
            outcome = new IllegalStateException("Channel is not set up");
        } else if (decoded instanceof List && ((List) decoded).size() > 1) {
            List error = (List) decoded;
            outcome = new IllegalStateException(error.get(0) + ": " + error.get(1));
        }
        callback.accept(outcome);
    }
}
