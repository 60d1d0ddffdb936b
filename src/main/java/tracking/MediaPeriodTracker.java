package tracking;

import common.PlayerApi;
import common.Timeline;
import common.TimelinePeriod;
import immutable.FrozenListBase;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import tasks.MediaPeriodId;

// Tracks the player's queue of media periods and the timeline each of them belongs to.
public final class MediaPeriodTracker {

    /**
     * Starts empty; both lookups below walk it in queue order.
     */
    public FrozenListBase mediaPeriodQueue = FrozenListBase.copyOf(List.of());
    public MediaPeriodId playingMediaPeriod;
    public MediaPeriodId readingMediaPeriod;
    public MediaPeriodId currentPlayerMediaPeriod;
    public TimelinePeriod period = new TimelinePeriod();
    public Map<MediaPeriodId, Timeline> mediaPeriodTimelines = new HashMap<>();

    // The queued (or playing) period that holds the player's current period, or null.
    public static MediaPeriodId findCurrentPlayerMediaPeriod(PlayerApi player, FrozenListBase queue, MediaPeriodId playing, TimelinePeriod period) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline has no current period to match.
        if (timeline.periodUids.length == 0) {
            return null;
        }
        // The first queued id with this uid wins; the playing period is tried only after the whole
        // queue.
        Object uid = timeline.getPeriod(player.getCurrentPeriodIndex(), period).uid;
        for (Object id : queue) {
            if (uid.equals(((MediaPeriodId) id).periodUid)) {
                return (MediaPeriodId) id;
            }
        }
        return playing != null && uid.equals(playing.periodUid) ? playing : null;
    }

    /**
     * Rebuilt from scratch, so ids no longer queued or referenced drop out. Null references are
     * skipped.
     */
    public void updateMediaPeriodTimelines(Timeline timeline) {
        Map<MediaPeriodId, Timeline> timelines = new HashMap<>();
        for (Object id : mediaPeriodQueue) {
            addTimeline(timelines, (MediaPeriodId) id, timeline);
        }
        addTimeline(timelines, playingMediaPeriod, timeline);
        addTimeline(timelines, readingMediaPeriod, timeline);
        addTimeline(timelines, currentPlayerMediaPeriod, timeline);
        mediaPeriodTimelines = timelines;
    }

    // An id missing from the new timeline keeps the timeline it was last seen in, if any.
    private void addTimeline(Map<MediaPeriodId, Timeline> timelines, MediaPeriodId id, Timeline timeline) {
        if (id == null) {
            return;
        }
        Timeline known = timeline.getIndexOfPeriod(id.periodUid) >= 0 ? timeline : mediaPeriodTimelines.get(id);
        if (known != null) {
            timelines.put(id, known);
        }
    }
}
