package analytics;

import tasks.MediaPeriodId;

// When (elapsed realtime) and where (window and media period) an event happened.
public final class EventTime {

    /**
     * From SystemClock.elapsedRealtime, so it keeps counting in deep sleep and ignores wall-clock
     * changes.
     */
    public final long realtimeMs;
    /**
     * -1 when the window is unknown.
     */
    public final int windowIndex;
    /**
     * May be null when there is no reading period.
     */
    public final MediaPeriodId mediaPeriodId;

    public EventTime(long realtimeMs, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.realtimeMs = realtimeMs;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
