package transport;

import functions.ResultConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import sync.OnDisconnectListener;

// The request side of a database connection. Each request is a map {"r": id, "a": action,
// "b": {"p": path, "d": data}} handed to out; the reply comes back through onResponse. With no
// request outstanding for idleMillis, onIdle runs (for example to close the socket). Called on the
// repo's event thread.
public final class PersistentConnection {

    // Requests made while offline, sent in order on connect.
    public final List<OutstandingDisconnect> pendingDisconnects = new ArrayList<>();

    private final ResultConsumer out;
    private final Runnable onIdle;
    private final ScheduledExecutorService timer;
    private final long idleMillis;
    /**
     * Listener per sent request id; an entry leaves when its reply arrives.
     */
    private final Map<Long, OnDisconnectListener> openRequests = new HashMap<>();
    /**
     * Ids count up from 0 per connection object and are not reused.
     */
    private long nextRequestId;
    private boolean connected;
    private ScheduledFuture<?> idleTimer;

    public PersistentConnection(ResultConsumer out, Runnable onIdle, ScheduledExecutorService timer, long idleMillis) {
        this.out = out;
        this.onIdle = onIdle;
        this.timer = timer;
        this.idleMillis = idleMillis;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Replays in queue order, taking fresh ids, then empties the queue and rechecks idleness.
     */
    public void onConnected() {
        connected = true;
        for (OutstandingDisconnect d : pendingDisconnects) {
            sendOnDisconnect(d.action, d.path, d.data, d.listener);
        }
        pendingDisconnects.clear();
        checkIdle();
    }

    /**
     * Sends at once, whatever the connection state. Queuing while offline means adding to
     * pendingDisconnects instead.
     */
    public void sendOnDisconnect(String action, List path, Object data, OnDisconnectListener l) {
        long id = nextRequestId++;
        Map<String, Object> body = new HashMap<>();
        body.put("p", path);
        body.put("d", data);
        Map<String, Object> request = new HashMap<>();
        request.put("r", id);
        request.put("a", action);
        request.put("b", body);
        // Registered before out.accept so that a reply delivered during accept still finds its
        // listener.
        openRequests.put(id, l);
        out.accept(request);
    }

    // status "ok" means success; any other status fails the request with message.
    public void onResponse(long requestId, String status, String message) {
        // Unknown or already-answered ids are ignored but still run the idle check.
        OnDisconnectListener l = openRequests.remove(requestId);
        if (l != null) {
            l.onRequestResult(status, message);
        }
        checkIdle();
    }

    /**
     * Keeps at most one idle timer while nothing is queued or outstanding. cancel(false) lets an
     * onIdle that is already running finish.
     */
    public void checkIdle() {
        if (pendingDisconnects.isEmpty() && openRequests.isEmpty()) {
            if (idleTimer == null) {
                idleTimer = timer.schedule(onIdle, idleMillis, TimeUnit.MILLISECONDS);
            }
        } else if (idleTimer != null) {
            idleTimer.cancel(false);
            idleTimer = null;
        }
    }
}
