/*
 * Holds one callback object, typed Object and fixed at construction.
 */
package core;

public final class CallbackWrapper {

    public final Object callback;

    public CallbackWrapper(Object callback) {
        this.callback = callback;
    }
}
