/*
 * Drives DispatchTask and MultiTask, which mostly pick a behaviour by a final kind number. The
 * targets are media, rendering, DRM, emoji font loading, views, parsers, keyboard, scene, user
 * metadata and transport. Most tests hand a task a recorder proxy, or reach one through an
 * AnalyticsCollector, and then compare calls with the expected sequence. A fresh player and
 * collector are built for each test, and setUp links them before any task runs.
 */
package tasks;

import static org.junit.Assert.*;

import analytics.*;
import android.content.*;
import android.content.pm.*;
import android.view.*;
import common.*;
import crashlyticsmeta.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playerimpl.*;
import scene.*;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class MediaAndOtherTasksTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final MediaPeriodId id = new MediaPeriodId("p0"), id1 = new MediaPeriodId("p1");
	private final List<Object> calls = new ArrayList<>();
	private final AnalyticsCollector collector = new AnalyticsCollector();
	private final PlayerImpl player = new PlayerImpl();

	// A listener that records the name and arguments of each call.
	private <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> calls.add(m.getName()) && calls.addAll(List.of(a))));
	}

	@Before
	public void setUp() {
		// The collector's only listener is a recorder, so collector-routed events show up in
		// calls.
		collector.listeners.add(recorder(AnalyticsListener.class));
		player.analyticsCollector = collector;
	}

	@Test
	public void mediaPeriodCreatedAndReleased() {
		var l = recorder(LoadEventListener.class);
		var info = new mediasource.LoadEventInfo();
		// Kind 0 on DispatchTask reports a created period using the dispatcher's window 2 and
		// period id.
		new DispatchTask(new eventdispatch.EventDispatcher(2, id), l, info, 0).run();
		// Kind 0 on MultiTask reports a release with the dispatcher's window 3 but the explicit
		// id1, since this dispatcher has no period id.
		new MultiTask(new eventdispatch.EventDispatcher(3, null), l, id1, info, 0).run();
		assertEquals(List.of("onMediaPeriodCreated", 2, id, info, "onMediaPeriodReleased", 3, id1, info), calls);
	}

	@Test
	public void formatEvents() {
		var r = new rendering.RendererEventDispatcher();
		r.listener = new PlayerListener();
		r.listener.player = player;
		var f = new TrackFormat();
		var e = new DecoderReuseEvaluation();
		// Kind 16 reports an audio format and kind 1 a video format. Only the video format is
		// stored on the player.
		new DispatchTask(r, f, e, 16).run();
		new DispatchTask(r, f, e, 1).run();
		assertSame(f, player.videoFormat);
		var t = collector.eventTimes;
		assertEquals(Set.of(1009, 1017), t.keySet());
		// The audio change is keyed 1009 and the video change 1017, and each listener call gets
		// the same EventTime object that the collector stored.
		assertEquals(List.of("onAudioInputFormatChanged", t.get(1009), f, e, "onVideoInputFormatChanged", t.get(1017), f, e), calls);
	}

	@Test
	public void queueUpdate() {
		collector.player = player;
		// A two-period timeline with the player on index 1, so its current period is p1.
		player.timeline = new Timeline(new Object[] {"p0", "p1"}, new int[] {4, 5});
		player.currentPeriodIndex = 1;
		var q = new QueueListener();
		q.analyticsCollector = collector;
		// Kind 13 with queue [id, id1] and reading id1 sets the queue, makes the first entry the
		// playing period and id1 the reading period, picks id1 as the player's current period, and
		// keeps a timeline for both ids.
		new DispatchTask(q, new immutable.ListBuilder().add(id).add(id1), id1, 13).run();
		var t = collector.mediaPeriodTracker;
		assertEquals(List.of(List.of(id, id1), id, id1, id1, Set.of(id, id1)),
				List.of(t.mediaPeriodQueue, t.playingMediaPeriod, t.readingMediaPeriod, t.currentPlayerMediaPeriod, t.mediaPeriodTimelines.keySet()));
		// An empty queue clears the list, but the playing and reading periods keep their earlier
		// values.
		new DispatchTask(q, new immutable.ListBuilder(), null, 13).run();
		assertEquals(List.of(List.of(), id, id1), List.of(t.mediaPeriodQueue, t.playingMediaPeriod, t.readingMediaPeriod));
	}

	@Test
	public void drmErrors() {
		var e = new Exception();
		var h = new holders.SocketHandlerHolder();
		var m = new MediaSourceRegistry();
		m.analyticsCollector = collector;
		h.owner = m;
		// Kind 14 through the holder stores an event time under 1024 with window 3 and id.
		new DispatchTask(h, new android.util.Pair<>(3, id), e, 14).run();
		var t = collector.eventTimes.get(1024);
		// Kind 17 skips the collector: the DRM listener gets window 4 and id1 directly.
		new DispatchTask(new drm.DrmEventDispatcher(4, id1), recorder(drm.DrmEventListener.class), e, 17).run();
		assertEquals(List.of(3, id), List.of(t.windowIndex, t.mediaPeriodId));
		assertEquals(List.of("onDrmSessionManagerError", t, e, "onDrmSessionManagerError", 4, id1, e), calls);
	}

	@Test
	public void emojiLoad() throws Exception {
		var pm = Shadows.shadowOf(ctx.getPackageManager());
		var pkg = new PackageInfo();
		pkg.packageName = "fonts";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		pkg.signatures = new Signature[0];
		// A system package with no signatures. Its provider, authority fonts, answers the emoji
		// font action.
		pm.installPackage(pkg);
		var cn = new ComponentName("fonts", "fonts.P");
		pm.addProviderIfNotPresent(cn).authority = "fonts";
		pm.addIntentFilterForProvider(cn, new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
		// The failure hook records the thread name and the throwable. The success hook records the
		// font buffer.
		var e = new com.bumptech.glide.e_2() {
			public void o(Throwable t) { calls.addAll(List.of(Thread.currentThread().getName(), t)); }
			public void p(java.nio.ByteBuffer b) { calls.add(b); }
		};
		load(e); // no provider answers: the fetch fails on the executor's thread
		assertEquals("emoji", calls.get(0));
		assertTrue(calls.get(1) instanceof Throwable);
		// The font file is written before the provider is registered, so openFile can find it.
		java.nio.file.Files.write(new java.io.File(ctx.getCacheDir(), "emoji.ttf").toPath(), new byte[] {1, 2, 3});
		Robolectric.setupContentProvider(FontProvider.class, "fonts");
		load(e);
		// One more entry, the buffer. The earlier failure is not reported again.
		assertEquals(3, calls.size());
		var font = (java.nio.ByteBuffer) calls.get(2);
		assertEquals(java.nio.ByteBuffer.wrap(new byte[] {1, 2, 3}), font);
	}

	private void load(com.bumptech.glide.e_2 callback) throws Exception {
		// A one-thread pool whose thread is named emoji, so a recorded thread name shows where the
		// callback ran.
		var pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "emoji"));
		// Kind 5 hands the callback and the pool to the background loader.
		new DispatchTask(new emoji.BackgroundLoader(ctx), callback, pool, 5).run();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS)); // shut down after either outcome
	}

	// A font provider app: one font, the file emoji.ttf in its cache folder.
	public static final class FontProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Answers any query with a single row whose _id is 1, whatever the URI or selection.
		 */
		public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
			var c = new android.database.MatrixCursor(new String[] {"_id"});
			c.addRow(new Object[] {1});
			return c;
		}
		public android.os.ParcelFileDescriptor openFile(android.net.Uri u, String mode) throws java.io.FileNotFoundException {
			// Opens the cache's emoji.ttf read-only for any URI. A missing file throws
			// FileNotFoundException.
			return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getCacheDir(), "emoji.ttf"), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
		}
		public String getType(android.net.Uri u) { return null; }
		public android.net.Uri insert(android.net.Uri u, ContentValues v) { return null; }
		public int delete(android.net.Uri u, String s, String[] a) { return 0; }
		public int update(android.net.Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void viewTransitionEnds() {
		var owner = new androidx.fragment.app.f_2();
		// The owner's field b gets a non-null value before the task runs.
		owner.b = "fragment";
		var view = new View(ctx);
		// The three-argument DispatchTask ends the view's transition on the given parent, which
		// records the view.
		new DispatchTask(new android.widget.FrameLayout(ctx) {
			public void endViewTransition(View v) { calls.add(v); }
		}, view, owner).run();
		assertEquals(List.of(view), calls);
	}

	@Test
	public void programMetadataAndKeyEvent() {
		var parser = new org.apache.tika.parser.external.ExternalParser();
		parser.setMetadataExtractionPatterns(Map.of(java.util.regex.Pattern.compile("Title: (.*)"), "title"));
		var md = new org.apache.tika.metadata.Metadata();
		// Kind 15 reads the stream line by line. Only "Title: Song" matches the pattern, so title
		// becomes Song.
		new DispatchTask(parser, new java.io.ByteArrayInputStream("x\nTitle: Song\n".getBytes()), md, 15).run();
		assertEquals("Song", md.get("title"));
		var ev = new KeyEvent(1, 42, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0);
		new DispatchTask(recorder(keyboard.KeyboardListener.class), new pairs.ValuePair(1, 2), ev, 18).run();
		// onKeyEvent receives false, then the pair's values in reverse order (2 then 1), then the
		// event time 42 as a long.
		assertEquals(List.of("onKeyEvent", false, 2, 1, 42L), calls);
	}

	@Test
	public void sceneLabelAndAttribute() {
		var c = new SceneController();
		c.owner = new SceneOwner();
		c.owner.registry = new AttributeRegistry();
		c.state = new SceneState();
		c.state.controller = c;
		var host = new SceneHost();
		host.holder = new SceneHolder();
		// The host and the controller share one SceneState, so the host-side task reaches the
		// controller.
		host.holder.state = c.state;
		var attr = new Attribute();
		new DispatchTask(host, "label", new SceneItem() {
			public Attribute getAttribute() { return attr; }
			public int getId() { return 7; }
		}, 19).run();
		// Kind 19 shows the label and maps the item's id, 7, to its attribute.
		assertEquals(List.of("label", Map.of(7, attr)), List.of(c.shownLabel, c.shownAttributes));
	}

	@Test
	public void userMetadata() throws Exception {
		var files = new FileStore(ctx.getCacheDir());
		var user = new usermeta.UserMetadata(new MetadataStore(files));
		user.userId.set("u1", false);
		// Kind 12 writes three session files for s1: the user id, the key map, and the rollouts
		// list wrapped under rolloutsState.
		new MultiTask(user, "s1", Map.of("k", "v"), List.of(Map.of("id", "r1")), 12).run();
		for (var name : List.of("user-data", "keys", "rollouts-state")) {
			calls.add(java.nio.file.Files.readString(files.getSessionFile("s1", name).toPath()));
		}
		assertEquals(List.of("{\"userId\":\"u1\"}", "{\"k\":\"v\"}", "{\"rolloutsState\":[{\"id\":\"r1\"}]}"), calls);
		new MultiTask(user, "s1", Map.of(), List.of(), 12).run();
		// An empty map and list leave rollouts-state at length zero, and File.length is also zero
		// for an absent file.
		assertEquals(0, files.getSessionFile("s1", "rollouts-state").length());
	}

	@Test
	public void transportEvent() {
		var s = new scheduling.Scheduler(Map.of("cct", new backendimpl.DecoratingBackend()), new persistence.EventStore() {
			public void persist(TransportTarget t, TransportEvent e) { calls.addAll(List.of(t, e)); }
			// The critical section runs inline, so the persist call is recorded before the
			// callback.
			public void runCriticalSection(Runnable work) { work.run(); }
		});
		var target = new TransportTarget("cct");
		var event = new TransportEvent();
		transportapi.ScheduleCallback cb = e -> calls.add(e == null ? "ok" : e.getMessage());
		// The callback gets null on success and is recorded as ok.
		new MultiTask(s, target, cb, event, 13).run();
		// An unregistered backend name persists nothing and hands the callback an exception with
		// the name in its message.
		new MultiTask(s, new TransportTarget("x"), cb, event, 13).run();
		assertEquals(List.of(target, event, "ok", "Transport backend 'x' is not registered"), calls);
	}
}
