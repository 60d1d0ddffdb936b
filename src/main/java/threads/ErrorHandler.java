/*
 * Callback given a Throwable to handle; what handling means is left to implementations.
 */
package threads;

public interface ErrorHandler {
    void handle(Throwable t);
}
