package transport;

import core.LogWrapper;
import functions.ResultConsumer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import websocket.FrameReader;

// Joins the frames of each socket message and hands the text to messages; closes itself after
// timeoutMillis without traffic. TaskWorker kinds 17 and 18 feed it.
public final class WebSocketConnection {

    /**
     * Volatile so that unsynchronised readers see handleClose's write. Once set, it is never
     * cleared.
     */
    public volatile boolean closed;
    // Collects the frames of the message being received; null between messages.
    public FrameReader frameReader;
    public final LogWrapper logger;

    private final ResultConsumer messages;
    private final Runnable onClose;
    private final ScheduledExecutorService timer;
    private final long timeoutMillis;
    private ScheduledFuture<?> timeout;

    public WebSocketConnection(LogWrapper logger, ResultConsumer messages, Runnable onClose, ScheduledExecutorService timer, long timeoutMillis) {
        this.logger = logger;
        this.messages = messages;
        this.onClose = onClose;
        this.timer = timer;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Restarts the inactivity countdown. After close it only cancels, so no new timer is
     * scheduled.
     */
    public synchronized void resetTimeout() {
        if (timeout != null) {
            timeout.cancel(false);
        }
        if (!closed) {
            timeout = timer.schedule(() -> handleClose(this), timeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Starts a new message and discards the frames of any unfinished one.
     */
    public void setFrameCount(int n) {
        frameReader = new FrameReader(n);
    }

    /**
     * Needs setFrameCount first. frameReader is reset before delivery, so the handler may start
     * the next message.
     */
    public void appendFrame(String f) {
        if (frameReader.add(f)) {
            String text = frameReader.join();
            frameReader = null;
            messages.accept(text);
        }
    }

    // Runs onClose once, however often the connection is closed.
    public static void handleClose(WebSocketConnection c) {
        synchronized (c) {
            if (c.closed) {
                return;
            }
            c.closed = true;
            if (c.timeout != null) {
                c.timeout.cancel(false);
            }
        }
        // Runs outside the lock, so onClose never runs while holding the connection's monitor.
        c.onClose.run();
    }
}
