package transport;

import java.util.List;
import sync.OnDisconnectListener;

// An on-disconnect request queued while offline, sent on the next connect.
public final class OutstandingDisconnect {

    public final String action;
    public final List path;
    public final Object data;
    public final OnDisconnectListener listener;

    /**
     * Keeps the arguments of sendOnDisconnect so onConnected can replay the call unchanged.
     */
    public OutstandingDisconnect(String action, List path, Object data, OnDisconnectListener listener) {
        this.action = action;
        this.path = path;
        this.data = data;
        this.listener = listener;
    }
}
