package measurement;

import java.util.concurrent.atomic.AtomicReference;

/** A record for one app whose data arrives later; null data means it is missing. */
public final class PendingRecord {
    public final String appId;
    /**
     * Atomic so another thread can set it; readers see null until then.
     */
    public final AtomicReference<Object> data = new AtomicReference<>();

    public PendingRecord(String appId) {
        this.appId = appId;
    }
}
