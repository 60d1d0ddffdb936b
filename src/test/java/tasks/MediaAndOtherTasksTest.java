package tasks;

import static org.junit.Assert.*;

import analytics.*;
import android.content.*;
import android.content.pm.*;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import common.*;
import crashlyticsmeta.*;
import drm.*;
import eventdispatch.EventDispatcher;
import holders.SocketHandlerHolder;
import immutable.ListBuilder;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import mediasource.LoadEventInfo;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;
import playerimpl.*;
import scene.*;
import tracking.MediaPeriodTracker;
import transport.*;
import usermeta.UserMetadata;

@RunWith(RobolectricTestRunner.class)
public class MediaAndOtherTasksTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final MediaPeriodId id = new MediaPeriodId("p0"), id1 = new MediaPeriodId("p1");
	private final LoadEventInfo info = new LoadEventInfo();
	private final List<Object> calls = new ArrayList<>();
	private final AnalyticsCollector collector = new AnalyticsCollector();
	private final PlayerImpl player = new PlayerImpl();
	private final rendering.RendererEventDispatcher renderer = new rendering.RendererEventDispatcher();
	private final TrackFormat format = new TrackFormat();
	private final DecoderReuseEvaluation eval = new DecoderReuseEvaluation();

	@Before
	public void setUp() {
		collector.listeners.add(new AnalyticsListener() {
			public void onVideoInputFormatChanged(EventTime t, TrackFormat f, DecoderReuseEvaluation e) { calls.addAll(List.of("video", f, e)); }
			public void onAudioInputFormatChanged(EventTime t, TrackFormat f, DecoderReuseEvaluation e) { calls.addAll(List.of("audio", f, e)); }
			public void onDrmSessionManagerError(EventTime t, Exception e) { calls.addAll(List.of(t.windowIndex, t.mediaPeriodId, e)); }
		});
		player.analyticsCollector = collector;
		renderer.listener = new PlayerListener();
		renderer.listener.player = player;
	}

	@Test
	public void periodCreatedAndReleasedReachTheListener() {
		LoadEventListener l = (LoadEventListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {LoadEventListener.class},
				(p, m, a) -> calls.addAll(List.of(m.getName(), a[0], a[1], a[2])));
		new DispatchTask(new EventDispatcher(2, id), l, info, 0).run();
		new MultiTask(new EventDispatcher(3, null), l, id1, info, 0).run();
		assertEquals(List.of("onMediaPeriodCreated", 2, id, info, "onMediaPeriodReleased", 3, id1, info), calls);
	}

	@Test
	public void formatEventsGoOutUnderTheirIdsAndKind1StoresTheVideoFormat() {
		new DispatchTask(renderer, format, eval, 16).run();
		new DispatchTask(renderer, format, eval, 1).run();
		assertSame(format, player.videoFormat);
		assertEquals(Set.of(1009, 1017), collector.eventTimes.keySet());
		assertEquals(List.of("audio", format, eval, "video", format, eval), calls);
	}

	@Test
	public void queueUpdateTracksPeriodsAndAnEmptyQueueKeepsThem() {
		collector.player = player;
		player.timeline = new Timeline(new Object[] {"p0", "p1"}, new int[] {4, 5});
		player.currentPeriodIndex = 1;
		QueueListener q = new QueueListener();
		q.analyticsCollector = collector;
		new DispatchTask(q, new ListBuilder().add(id).add(id1), id1, 13).run();
		MediaPeriodTracker t = collector.mediaPeriodTracker;
		assertEquals(List.of(id, id1), t.mediaPeriodQueue);
		assertEquals(List.of(id, id1, id1), Arrays.asList(t.playingMediaPeriod, t.readingMediaPeriod, t.currentPlayerMediaPeriod));
		assertEquals(Set.of(id, id1), t.mediaPeriodTimelines.keySet());
		new DispatchTask(q, new ListBuilder(), null, 13).run();
		assertEquals(List.of(), t.mediaPeriodQueue);
		assertEquals(List.of(id, id1), Arrays.asList(t.playingMediaPeriod, t.readingMediaPeriod));
	}

	@Test
	public void drmErrorsReachTheCollectorAndTheListener() {
		Exception e = new Exception();
		SocketHandlerHolder h = new SocketHandlerHolder();
		h.owner = new MediaSourceRegistry();
		((MediaSourceRegistry) h.owner).analyticsCollector = collector;
		new DispatchTask(h, new Pair<>(3, id), e, 14).run();
		assertEquals(Set.of(1024), collector.eventTimes.keySet());
		new DispatchTask(new DrmEventDispatcher(4, id1), (DrmEventListener) (w, m, x) -> calls.addAll(List.of(w, m, x)), e, 17).run();
		assertEquals(List.of(3, id, e, 4, id1, e), calls);
	}

	// Runs kind 5 with a new one-thread executor and returns it.
	private ThreadPoolExecutor loadEmoji() {
		ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "emoji"));
		new DispatchTask(new emoji.BackgroundLoader(ctx), new com.bumptech.glide.e_2() {
			public void o(Throwable t) { calls.addAll(List.of(Thread.currentThread().getName(), t)); }
			public void p(ByteBuffer b) { calls.add(b); }
		}, pool, 5).run();
		return pool;
	}

	@Test
	public void emojiLoadFailsWithoutProviderAndRunsOnTheExecutorWithOne() throws Exception {
		ThreadPoolExecutor pool = loadEmoji();
		assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) calls.get(1)).getMessage());
		assertTrue(pool.isShutdown());
		ShadowPackageManager pm = Shadows.shadowOf(ctx.getPackageManager());
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "fonts";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		pkg.signatures = new Signature[] {new Signature("00")};
		pm.installPackage(pkg);
		ComponentName cn = new ComponentName("fonts", "fonts.P");
		pm.addProviderIfNotPresent(cn).authority = "fonts";
		pm.addIntentFilterForProvider(cn, new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
		calls.clear();
		pool = loadEmoji();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
		// Robolectric cannot open the provider, so the fetch fails on the executor's thread.
		assertEquals("emoji", calls.get(0));
	}

	@Test
	public void viewTransitionEndsAndNeedsItsOwner() {
		androidx.fragment.app.f_2 owner = new androidx.fragment.app.f_2();
		owner.b = "fragment";
		new DispatchTask(new FrameLayout(ctx), owner).run();
		assertEquals("Parameter this$0 must not be null", assertThrows(NullPointerException.class, new DispatchTask(new FrameLayout(ctx), null)::run).getMessage());
	}

	@Test
	public void programOutputBecomesMetadataAndKeyEventsReachTheListener() {
		ExternalParser parser = new ExternalParser();
		parser.setMetadataExtractionPatterns(Map.of(Pattern.compile("Title: (.*)"), "title"));
		Metadata md = new Metadata();
		new DispatchTask(parser, new ByteArrayInputStream("x\nTitle: Song\n".getBytes()), md, 15).run();
		assertEquals("Song", md.get("title"));
		KeyEvent ev = new KeyEvent(1, 42, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0);
		new DispatchTask((keyboard.KeyboardListener) (f, s, fi, t) -> calls.addAll(List.of(f, s, fi, t)), new pairs.ValuePair(1, 2), ev, 18).run();
		assertEquals(List.of(false, 2, 1, 42L), calls);
	}

	@Test
	public void defaultKindSetsTheSceneLabelAndRegistersTheAttribute() {
		SceneController c = new SceneController();
		c.owner = new SceneOwner();
		c.owner.registry = new AttributeRegistry();
		c.state = new SceneState();
		c.state.controller = c;
		SceneHost host = new SceneHost();
		host.holder = new SceneHolder();
		host.holder.state = c.state;
		Attribute attr = new Attribute();
		new DispatchTask(host, "label", new SceneItem() {
			public Attribute getAttribute() { return attr; }
			public int getId() { return 7; }
		}, 19).run();
		assertEquals(List.of("label", Map.of(7, attr)), List.of(c.shownLabel, c.shownAttributes));
	}

	@Test
	public void userMetadataIsWrittenForTheSession() throws Exception {
		FileStore files = new FileStore(ctx.getCacheDir());
		UserMetadata user = new UserMetadata(new MetadataStore(files));
		user.userId.set("u1", false);
		new MultiTask(user, "s1", Map.of("k", "v"), List.of(Map.of("id", "r1")), 12).run();
		for (String name : new String[] {"user-data", "keys", "rollouts-state"}) {
			calls.add(Files.readString(files.getSessionFile("s1", name).toPath()));
		}
		assertEquals(List.of("{\"userId\":\"u1\"}", "{\"k\":\"v\"}", "{\"rolloutsState\":[{\"id\":\"r1\"}]}"), calls);
		new MultiTask(user, "s1", Map.of(), List.of(), 12).run();
		assertEquals(0, files.getSessionFile("s1", "rollouts-state").length());
	}

	@Test
	public void eventIsStoredThroughItsBackendAndAnUnknownBackendFails() {
		persistence.EventStore store = new persistence.EventStore() {
			public void persist(TransportTarget t, TransportEvent e) { calls.addAll(List.of(t, e)); }
			public void runCriticalSection(Runnable work) { work.run(); }
		};
		scheduling.Scheduler s = new scheduling.Scheduler(Map.of("cct", new backendimpl.DecoratingBackend()), store);
		TransportTarget target = new TransportTarget("cct");
		TransportEvent event = new TransportEvent();
		transportapi.ScheduleCallback cb = e -> calls.add(e == null ? "ok" : e.getMessage());
		new MultiTask(s, target, cb, event, 13).run();
		new MultiTask(s, new TransportTarget("x"), cb, event, 13).run();
		assertEquals(List.of(target, event, "ok", "Transport backend 'x' is not registered"), calls);
	}
}
