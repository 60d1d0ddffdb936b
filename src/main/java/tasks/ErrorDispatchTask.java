/*
 * Carries a load error and its details to a listener or to analytics when run. Kind 0 takes the
 * window index and period id from an event dispatcher in first and calls the LoadEventListener in
 * second; any other kind takes them from a Pair in second and reports to the analytics collector
 * of the registry owned by the holder in first.
 */
package tasks;

import android.util.Pair;

import java.io.IOException;

// Deferred delivery of a load error to a listener.
public final class ErrorDispatchTask implements Runnable {

	public final int kind;
	public final Object first, second;

	public final DataSpec dataSpec;
	
	public final mediasource.LoadEventInfo loadEventInfo;
	
	public final IOException exception;
	/**
	 * isFatal and the other detail fields are passed on unchanged in both branches.
	 */
	public final boolean isFatal;

	public ErrorDispatchTask(Object first, Object second, DataSpec dataSpec, mediasource.LoadEventInfo loadEventInfo, IOException exception, boolean isFatal, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.dataSpec = dataSpec;
		this.loadEventInfo = loadEventInfo;
		this.exception = exception;
		this.isFatal = isFatal;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				eventdispatch.EventDispatcher dispatcher = (eventdispatch.EventDispatcher) first;
				int windowIndex = dispatcher.windowIndex;
				MediaPeriodId mediaPeriodId = dispatcher.mediaPeriodId;
				LoadEventListener listener = (LoadEventListener) second;
				listener.onLoadError(windowIndex, mediaPeriodId, dataSpec, loadEventInfo, exception, isFatal);
				break;
			}
			default: {
				playerimpl.MediaSourceRegistry registry = (playerimpl.MediaSourceRegistry) ((holders.SocketHandlerHolder) first).owner;
				analytics.AnalyticsCollector analyticsCollector = registry.analyticsCollector;
				Pair pair = (Pair) second;
				analyticsCollector.onLoadError((Integer) pair.first, (MediaPeriodId) pair.second, dataSpec, loadEventInfo, exception, isFatal);
				break;
			}
		}
	}
}
