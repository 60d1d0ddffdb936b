/*
 * Declares callbacks for media period and load events, each keyed by window index and media period
 * id; DispatchTask kind 0, MultiTask kind 0 and ErrorDispatchTask kind 0 call
 * onMediaPeriodCreated, onMediaPeriodReleased and onLoadError on it.
 */
package tasks;

import java.io.IOException;

public interface LoadEventListener {

	void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId, mediasource.LoadEventInfo loadEventInfo);

	void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId, mediasource.LoadEventInfo loadEventInfo);

	void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, DataSpec dataSpec, mediasource.LoadEventInfo loadEventInfo);

	void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, DataSpec dataSpec, mediasource.LoadEventInfo loadEventInfo);

	void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, DataSpec dataSpec, mediasource.LoadEventInfo loadEventInfo);

	void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, DataSpec dataSpec, mediasource.LoadEventInfo loadEventInfo, IOException exception, boolean isFatal);
}
