package analytics;

import android.os.SystemClock;
import common.PlayerApi;
import common.Timeline;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import mediasource.LoadEventInfo;
import tasks.DataSpec;
import tasks.MediaPeriodId;
import tracking.MediaPeriodTracker;

// Turns player and media source events into analytics events for its listeners.
public final class AnalyticsCollector {

    // Event ids and listener-event variants of the load and DRM errors.
    static final int LOAD_ERROR = 1003, DRM_ERROR = 1024;

    public PlayerApi player;
    public MediaPeriodTracker mediaPeriodTracker = new MediaPeriodTracker();
    /**
     * Copy-on-write, so a listener may be added or removed during dispatch; the loop in sendEvent
     * walks a snapshot.
     */
    public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    // The time of the last event sent under each event id.
    public final Map<Integer, EventTime> eventTimes = new HashMap<>();

    // The reading period's window comes from its tracked timeline; -1 when that is unknown.
    public EventTime createReadingEventTime() {
        MediaPeriodId id = mediaPeriodTracker.readingMediaPeriod;
        Timeline timeline = id == null ? null : mediaPeriodTracker.mediaPeriodTimelines.get(id);
        // getIndexOfPeriod's result indexes windowIndices directly, so the tracked timeline must
        // contain the reading period.
        int windowIndex = timeline == null ? -1 : timeline.windowIndices[timeline.getIndexOfPeriod(id.periodUid)];
        return new EventTime(SystemClock.elapsedRealtime(), windowIndex, id);
    }

    public void sendEvent(EventTime eventTime, int eventId, ListenerEvent event) {
        // Recorded before dispatch; a later event with the same id overwrites it.
        eventTimes.put(eventId, eventTime);
        for (AnalyticsListener listener : listeners) {
            // A listener that throws stops delivery to every listener after it.
            event.invoke(listener);
        }
    }

    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, DataSpec dataSpec, LoadEventInfo loadEventInfo, IOException error, boolean isFatal) {
        // The time is taken when the error reaches the collector.
        EventTime eventTime = new EventTime(SystemClock.elapsedRealtime(), windowIndex, mediaPeriodId);
        sendEvent(eventTime, LOAD_ERROR, new ListenerEvent(eventTime, LOAD_ERROR, loadEventInfo, error, isFatal));
    }

    public void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
        EventTime eventTime = new EventTime(SystemClock.elapsedRealtime(), windowIndex, mediaPeriodId);
        sendEvent(eventTime, DRM_ERROR, new ListenerEvent(eventTime, DRM_ERROR, error));
    }
}
