/*
 * A one-method callback; each implementation decides what fire does.
 */
package view;

public interface QueuedEvent {
    void fire();
}
