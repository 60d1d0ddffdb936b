package crashlyticsmeta;

import java.util.Map;

// The session, time (whole seconds) and custom keys of a recorded event.
public final class EventMetadata {

    public final String sessionId;
    public final long timestamp;
    public final Map customKeys;

    /**
     * The time is kept in whole seconds as given, and customKeys is stored by reference, not
     * copied.
     */
    public EventMetadata(String sessionId, long timestampSeconds, Map customKeys) {
        this.sessionId = sessionId;
        this.timestamp = timestampSeconds;
        this.customKeys = customKeys;
    }
}
