/*
 * Implements PlayerApi by returning its public fields; the timeline starts out built from two
 * empty arrays, and the period index starts at 0.
 */
package playerimpl;

import analytics.AnalyticsCollector;
import common.PlayerApi;
import common.Timeline;
import common.TrackFormat;

public final class PlayerImpl implements PlayerApi {

    public TrackFormat videoFormat;
    public AnalyticsCollector analyticsCollector;
    public Timeline timeline = new Timeline(new Object[0], new int[0]);
    public int currentPeriodIndex;

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return currentPeriodIndex;
    }
}
