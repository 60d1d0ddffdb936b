package options;

import support.TextSpanBuilder;

// Handed the client before its fields are all set, so it reads none of them here.
public final class ClientEventHandler {
    public final TextSpanBuilder client;

    public ClientEventHandler(TextSpanBuilder client) {
        // Only stores the client; read it later.
        this.client = client;
    }
}
