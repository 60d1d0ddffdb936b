/*
 * Runs DispatchTask and MultiTask against Flutter plugin hosts: the analytics, core and
 * crash-reporting plugins, crash reporting core, method channel and reply helpers, and the web
 * view client callbacks. Task outcomes are read through done, and outgoing channel traffic is
 * captured in calls. setUp empties the static app, auth domain and plugin registries, so each test
 * starts from the same global state.
 */
package tasks;

import static org.junit.Assert.*;

import android.net.http.*;
import android.webkit.*;
import channels.*;
import com.google.android.gms.internal.measurement.*;
import corechannel.*;
import crashlytics.*;
import firebaseanalytics.*;
import firebasecore.*;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.io.File;
import java.nio.ByteBuffer;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.function.Function;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import webviewflutter.*;

@RunWith(RobolectricTestRunner.class)
public class PluginAndWebTasksTest {

	private final List<Object> calls = new ArrayList<>();
	private final AnalyticsPlugin analytics = new AnalyticsPlugin();
	private final CorePlugin core = new CorePlugin();
	/**
	 * The web view that every web callback sends as its second message entry.
	 */
	private final WebView view = new WebView(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		CoreApp.apps.clear();
		CorePlugin.customAuthDomains.clear();
		FlutterFirebasePluginRegistry.plugins.clear();
	}

	// Runs the task made for a new source; returns the source's result or failure message.
	private static Object done(Function<TaskCompletionSource, Runnable> task) {
		var s = new TaskCompletionSource();
		task.apply(s).run();
		var e = s.task.getException();
		return e == null ? s.task.getResult() : e.getMessage();
	}

	@Test
	public void analyticsCalls() {
		// Kind 2: the DispatchTask passes one value and the MultiTask a key and a value.
		Function<TaskCompletionSource, Runnable> one = s -> new DispatchTask(analytics, "id", s, 2), two = s -> new MultiTask(analytics, "k", "v", s, 2);
		var e = "Property analytics has not been initialized";
		// Before analytics is set, both tasks fail with the same message.
		assertEquals(List.of(e, e), List.of(done(one), done(two)));
		var client = new s0_2(calls::add);
		analytics.analytics = new Analytics(client);
		// Once analytics is set, both succeed with a null result, and the objects recorded through
		// calls::add carry the client and the values passed in.
		assertEquals(Arrays.asList(null, null), Arrays.asList(done(one), done(two)));
		var d = (d0_2) calls.get(0);
		var a = (a0_2) calls.get(1);
		assertEquals(List.of(client, "id", client, "k", "v"), List.of(d.client, d.value, a.client, a.first, a.second));
	}

	@Test
	public void initializeAndReadApp() {
		// A plugin registered under ch that maps an app to its name, so a1's plugin constants
		// become {ch: a1}.
		FlutterFirebasePluginRegistry.plugins.put("ch", app -> app.name);
		var o = new PigeonOptions();
		o.apiKey = "key";
		o.appId = "app";
		o.projectId = "proj";
		o.authDomain = "auth.test";
		// Kind 3 with options and a name initializes app a1 and returns its name, its options,
		// data collection on, and the plugin constants.
		var r = (AppInitResult) done(s -> new MultiTask(core, o, "a1", s, 3));
		assertEquals(Arrays.asList("a1", "key", "app", "proj", true, Map.of("ch", "a1")),
				Arrays.asList(r.name, r.options.apiKey, r.options.appId, r.options.projectId, r.dataCollectionEnabled, r.pluginConstants));
		// The auth domain is stored in a static map keyed by app name.
		assertEquals(Map.of("a1", "auth.test"), CorePlugin.customAuthDomains);
		o.apiKey = "";
		var k = done(s -> new MultiTask(core, o, "a2", s, 3));
		o.apiKey = "key";
		o.appId = null;
		// The options object is reused: an empty API key fails first, then a null app id fails
		// even with the key restored.
		assertEquals(List.of("ApiKey must be set.", "ApplicationId must be set."), List.of(k, done(s -> new MultiTask(core, o, "a2", s, 3))));
		var app = CoreApp.apps.get("a1");
		app.deleted.set(true);
		// Kind 3 with an app fails once that app is marked deleted.
		assertEquals("App a1 was deleted", done(s -> new DispatchTask(core, app, s, 3)));
	}

	@Test
	public void crashCollectionFlag() {
		var o = new AppOptions("app", "key", null, null, null, null, "proj");
		CoreApp.initialize(o, null, "[DEFAULT]").dataCollectionEnabled = false;
		var p = new crashlyticschannel.CrashlyticsPlugin();
		// Kind 4 gives the default app's flag, false here. A non-default app gives an empty map.
		assertEquals(List.of(Map.of("isCrashlyticsCollectionEnabled", false), Map.of()), List.of(done(s -> new DispatchTask(p, s, CoreApp.getDefault(), 4)),
				done(s -> new DispatchTask(p, s, CoreApp.initialize(o, null, "a1"), 4))));
	}

	@Test
	public void nonFatalEvent() throws Exception {
		var dir = RuntimeEnvironment.getApplication().getCacheDir();
		var c = new CrashlyticsController(new reporting.ReportingCoordinator(new crashlyticsmeta.FileStore(dir)));
		// One task is run three times, so each run sees the controller state changed between runs.
		var task = new DispatchTask(new CrashlyticsCore(c), new Exception("boom"), Map.of("k", "v"), 6);
		task.run();
		assertEquals("Tried to write a non-fatal exception while no session was open.",
				org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
		c.currentSessionId = "s1";
		c.crashHandler = new CrashHandler();
		c.crashHandler.handlingException.set(true);
		task.run();
		// While a crash is being handled, nothing is written for session s1.
		assertFalse(new File(dir, "s1").exists());
		c.crashHandler.handlingException.set(false);
		task.run();
		var o = new org.json.JSONObject(java.nio.file.Files.readString(new File(dir, "s1/event0").toPath()));
		assertEquals(List.of("error", Thread.currentThread().getName(), "java.lang.Exception: boom", "v"),
				List.of(o.get("type"), o.get("thread"), o.get("exception"), o.getJSONObject("customKeys").get("k")));
		// The timestamp is in seconds, and two seconds of slack cover the time between the write
		// and this read.
		assertEquals(System.currentTimeMillis() / 1000, o.getLong("timestamp"), 2);
	}

	@Test
	public void methodChannelCallAndReplyErrors() {
		var plugin = new pluginhost.ChannelPlugin();
		// Kind 12 without a method channel throws IllegalStateException.
		assertThrows(IllegalStateException.class, new DispatchTask(plugin, "m", null, 12)::run);
		plugin.methodChannel = (m, a, cb) -> calls.addAll(Arrays.asList(m, a, cb));
		// With a channel set, the method and arguments are sent with a null callback.
		new DispatchTask(plugin, "m", "args", 12).run();
		var e = new Exception();
		Reply reply = (c, m, d) -> calls.addAll(List.of(c, m, d));
		new MultiTask(reply, "c1", "m1", 1, 1).run();
		// Kind 1 calls the reply directly. Kind 14 reaches the same reply through a ResultHolder,
		// and kind 15 sends an error to the sink.
		new MultiTask(new channelresults.ResultHolder(reply), "c2", "m2", 2, 14).run();
		new MultiTask((eventsink.ErrorSink) (c, m, d) -> calls.addAll(List.of(c, m, d)), "c3", "m3", e, 15).run();
		assertEquals(Arrays.asList("m", "args", null, "c1", "m1", 1, "c2", "m2", 2, "c3", "m3", e), calls);
	}

	// Runs DispatchTask (one argument after view) or MultiTask (two) for client c and checks
	// that it sent [c, view, args...] on the channel of method.
	private void sent(String method, int kind, Object c, Object... args) {
		// Cleared first so each check sees only this send.
		calls.clear();
		var msg = new ArrayList<>(List.of(c, view));
		msg.addAll(List.of(args));
		((Runnable) (args.length == 1 ? new DispatchTask(c, view, args[0], kind) : new MultiTask(c, view, args[0], args[1], kind))).run();
		assertEquals(List.of(msg, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method), calls);
	}

	@Test
	public void webViewCallbacks() {
		var cert = new ClientCertRequest() {
			public String[] getKeyTypes() { return null; }
			public Principal[] getPrincipals() { return null; }
			public String getHost() { return null; }
			public int getPort() { return 0; }
			public void proceed(PrivateKey k, X509Certificate[] c) {}
			public void ignore() {}
			public void cancel() {}
		};
		var req = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> p == a[0]);
		var res = new WebResourceResponse("text/plain", "utf-8", null);
		var a = android.os.Message.obtain();
		var h = new SslErrorHandler();
		var e = new SslError(0, (SslCertificate) null, "u");
		// Each send records the encoded message, then the channel name.
		var api = new ClientApi(new proxy.ProxyRegistrar((ch, m, r) -> calls.add(ch), new Codec() {
			public ByteBuffer encodeMessage(Object m) { calls.add(m); return null; }
			public Object decodeMessage(ByteBuffer b) { return null; }
		}));
		var compat = new CompatClient(api);
		var pc = new PlatformClient(api);
		for (WebViewClient c : List.of(compat, pc)) {
			// Platform kinds are the compat kinds + 2, or + 6 for the HTTP error.
			int p = c == compat ? 0 : 2;
			sent("onReceivedClientCertRequest", 7 + p, c, cert);
			sent("requestLoading", 8 + p, c, req);
			sent("onReceivedHttpError", 5 + 3 * p, c, req, res);
			sent("onFormResubmission", 6 + p, c, a, android.os.Message.obtain());
			sent("onReceivedSslError", 7 + p, c, h, e);
		}
		// The error callbacks use separate kinds: 4 for the compat client and 10 for the platform
		// client.
		sent("onReceivedRequestErrorCompat", 4, compat, req, new webkitcompat.ResourceErrorCompat());
		sent("onReceivedRequestError", 10, pc, req, new WebResourceError() {
			public int getErrorCode() { return 0; }
			public CharSequence getDescription() { return null; }
		});
	}
}
