/*
 * CallbackHandler that only stores the TextSpanBuilder it receives, in a field named registrar.
 */
package bridge;

import messaging.CallbackHandler;
import support.TextSpanBuilder;

public final class ProxyCallbacks implements CallbackHandler {
    public final TextSpanBuilder registrar;

    public ProxyCallbacks(TextSpanBuilder registrar) {
        this.registrar = registrar;
    }
}
