/*
 * Checks how ErrorDispatchTask routes a load error by its final kind number. Kind 0 calls
 * onLoadError on a LoadEventListener, with the window index and period id taken from an
 * EventDispatcher. Other kinds go from a SocketHandlerHolder to its MediaSourceRegistry's
 * AnalyticsCollector and then on to the collector's listeners. Every listener call lands in the
 * calls list.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import analytics.EventTime;
import android.util.Pair;
import eventdispatch.EventDispatcher;
import holders.SocketHandlerHolder;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import mediasource.LoadEventInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playerimpl.MediaSourceRegistry;

@RunWith(RobolectricTestRunner.class)
public class ErrorDispatchTaskTest {

	private final DataSpec dataSpec = new DataSpec();
	private final LoadEventInfo info = new LoadEventInfo();
	private final IOException error = new IOException("load failed");
	private final MediaPeriodId id = new MediaPeriodId("period-1");
	private final List<Object> calls = new ArrayList<>();
	private final AnalyticsCollector collector = new AnalyticsCollector();
	private final SocketHandlerHolder holder = new SocketHandlerHolder();

	@Before
	public void setUp() {
		// This collector listener records the window index and period id from the event time, then
		// the info, the error and the fatal flag. It does not record the data spec.
		collector.listeners.add(new AnalyticsListener() {
			@Override
			public void onLoadError(EventTime t, LoadEventInfo i, IOException e, boolean isFatal) {
				calls.addAll(Arrays.asList(t.windowIndex, t.mediaPeriodId, i, e, isFatal));
			}
		});
		MediaSourceRegistry registry = new MediaSourceRegistry();
		registry.analyticsCollector = collector;
		holder.owner = registry;
	}

	@Test
	public void kindZeroDeliversTheErrorToTheListener() {
		// A proxy that records the method name and then every argument, the data spec included.
		LoadEventListener listener = (LoadEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {LoadEventListener.class}, (p, m, a) -> {
					calls.add(m.getName());
					calls.addAll(Arrays.asList(a));
					return null;
				});
		new ErrorDispatchTask(new EventDispatcher(3, id), listener, dataSpec, info, error, true, 0).run();
		// Window index 3 and the period id come from the dispatcher, ahead of the task's own
		// arguments.
		assertEquals(Arrays.asList("onLoadError", 3, id, dataSpec, info, error, true), calls);
	}

	@Test
	public void otherKindsReachTheRegistryCollectorAndItsListeners() {
		// Kind 7 takes window index 2 and the period id from the pair, and passes false as the
		// fatal flag.
		new ErrorDispatchTask(holder, new Pair<>(2, id), dataSpec, info, error, false, 7).run();
		assertEquals(Arrays.asList(2, id, info, error, false), calls);
		// The collector stores one event time, under 1003.
		assertEquals(Set.of(1003), collector.eventTimes.keySet());
	}

	@Test
	public void aMissingWindowIndexFailsBeforeTheCollector() {
		ErrorDispatchTask task = new ErrorDispatchTask(holder, new Pair<>(null, id), dataSpec, info, error, false, 1);
		// A null window index fails with NullPointerException before any listener is reached, so
		// calls stays empty.
		assertThrows(NullPointerException.class, task::run);
		assertTrue(calls.isEmpty());
	}
}
