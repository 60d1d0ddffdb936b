package holders;

// Holds the object that owns a handler; the tasks cast it to the owner's type.
public final class SocketHandlerHolder {

    /**
     * Mutable and unchecked, so a wrong type shows up only as a ClassCastException in the tasks.
     */
    public Object owner;
}
