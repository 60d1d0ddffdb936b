package channels;

/**
 * Calls a method by name on the other side of the channel.
 */
public interface MethodChannelHandle {

    // A null callback means no reply is wanted.
    void invokeMethod(String method, Object arguments, Reply callback);
}
