package webreplies;

import java.util.function.Consumer;

// Receives the outcome of a call to Dart and drops it; variant 10 for CompatClient, 11 for PlatformClient.
public final class EmptyReply implements Consumer<Object> {

    public final int variant;

    public EmptyReply(int variant) {
        this.variant = variant;
    }

    /**
     * Ignores replies and exceptions alike; variant changes nothing here.
     */
    @Override
    public void accept(Object outcome) {
    }
}
