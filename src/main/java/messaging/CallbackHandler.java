/*
 * Declares no methods; implementing it only marks a type.
 */
package messaging;

public interface CallbackHandler {
}
