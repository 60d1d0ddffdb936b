package app.tasks;

// Hands events to its owner, which each user casts to the type it expects.
public final class EventHandler {

    /**
     * Untyped; a wrong cast fails with ClassCastException where the owner is used, not here.
     */
    public final Object owner;

    public EventHandler(Object owner) {
        this.owner = owner;
    }
}
