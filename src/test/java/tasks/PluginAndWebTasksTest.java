package tasks;

import static org.junit.Assert.*;

import android.net.http.*;
import android.os.Message;
import android.webkit.*;
import channelresults.ResultHolder;
import channels.Codec;
import channels.Reply;
import com.google.android.gms.internal.measurement.*;
import corechannel.*;
import crashlytics.*;
import crashlyticschannel.CrashlyticsPlugin;
import crashlyticsmeta.FileStore;
import eventsink.ErrorSink;
import firebaseanalytics.*;
import firebasecore.*;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import pluginhost.ChannelPlugin;
import proxy.ProxyRegistrar;
import reporting.ReportingCoordinator;
import webkitcompat.ResourceErrorCompat;
import webviewflutter.*;

@RunWith(RobolectricTestRunner.class)
public class PluginAndWebTasksTest {

	private final List<Object> calls = new ArrayList<>();
	private final TaskCompletionSource s1 = new TaskCompletionSource(), s2 = new TaskCompletionSource();
	private final AnalyticsPlugin analytics = new AnalyticsPlugin();
	private final CorePlugin core = new CorePlugin();
	private final AppOptions appOptions = new AppOptions("app", "key", null, null, null, null, "proj");
	private final File dir = RuntimeEnvironment.getApplication().getCacheDir();
	private final CrashlyticsController controller = new CrashlyticsController(new ReportingCoordinator(new FileStore(dir)));
	private static final String W = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
	// Each send records the encoded message, then the channel name.
	private final ClientApi api = new ClientApi(new ProxyRegistrar((ch, m, r) -> calls.add(ch), new Codec() {
		public ByteBuffer encodeMessage(Object m) { calls.add(m); return null; }
		public Object decodeMessage(ByteBuffer b) { return null; }
	}));
	private final CompatClient compat = new CompatClient(api);
	private final PlatformClient platform = new PlatformClient(api);
	private final WebView view = new WebView(RuntimeEnvironment.getApplication());
	private final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> p == a[0]);

	@Before
	public void setUp() {
		CoreApp.apps.clear();
		CorePlugin.customAuthDomains.clear();
		FlutterFirebasePluginRegistry.plugins.clear();
	}

	private static String failure(TaskCompletionSource s) {
		return s.task.getException().getMessage();
	}

	private PigeonOptions options(String apiKey, String appId) {
		PigeonOptions o = new PigeonOptions();
		o.apiKey = apiKey;
		o.appId = appId;
		o.projectId = "proj";
		o.authDomain = "auth.test";
		return o;
	}

	@Test
	public void analyticsCallsAreQueuedAndCompleteTheirTasks() {
		s0_2 client = new s0_2(calls::add);
		analytics.analytics = new Analytics(client);
		new DispatchTask(analytics, "id", s1, 2).run();
		new MultiTask(analytics, "k", "v", s2, 2).run();
		d0_2 one = (d0_2) calls.get(0);
		a0_2 two = (a0_2) calls.get(1);
		assertEquals(List.of(client, "id", client, "k", "v"), List.of(one.client, one.value, two.client, two.first, two.second));
		assertEquals(Arrays.asList(null, null), Arrays.asList(s1.task.getResult(), s2.task.getResult()));
	}

	@Test
	public void uninitializedAnalyticsFailsTheTasks() {
		new DispatchTask(analytics, "id", s1, 2).run();
		new MultiTask(analytics, "k", "v", s2, 2).run();
		assertEquals("Property analytics has not been initialized", failure(s1));
		assertEquals(failure(s1), failure(s2));
	}

	@Test
	public void initializeBuildsTheAppAndReadsItBackWithPluginConstants() {
		FlutterFirebasePluginRegistry.plugins.put("ch", app -> app.name);
		new MultiTask(core, options("key", "app"), "a1", s1, 3).run();
		AppInitResult r = (AppInitResult) s1.task.getResult();
		assertEquals(Arrays.asList("a1", "key", "app", "proj", true, Map.of("ch", "a1")),
				Arrays.asList(r.name, r.options.apiKey, r.options.appId, r.options.projectId, r.dataCollectionEnabled, r.pluginConstants));
		assertEquals(Map.of("a1", "auth.test"), CorePlugin.customAuthDomains);
	}

	@Test
	public void emptyApiKeyOrAppIdFailsAndADeletedAppCannotBeRead() {
		new MultiTask(core, options("", "app"), "a1", s1, 3).run();
		new MultiTask(core, options("key", null), "a1", s2, 3).run();
		assertEquals(List.of("ApiKey must be set.", "ApplicationId must be set."), List.of(failure(s1), failure(s2)));
		CoreApp app = CoreApp.initialize(appOptions, null, "a1");
		app.deleted.set(true);
		TaskCompletionSource s3 = new TaskCompletionSource();
		new DispatchTask(core, app, s3, 3).run();
		assertEquals("App a1 was deleted", failure(s3));
	}

	@Test
	public void crashCollectionFlagIsGivenOnlyForTheDefaultApp() {
		CoreApp.initialize(appOptions, null, "[DEFAULT]").dataCollectionEnabled = false;
		new DispatchTask(new CrashlyticsPlugin(), s1, CoreApp.getDefault(), 4).run();
		new DispatchTask(new CrashlyticsPlugin(), s2, CoreApp.initialize(appOptions, null, "a1"), 4).run();
		assertEquals(List.of(Map.of("isCrashlyticsCollectionEnabled", false), Map.of()), List.of(s1.task.getResult(), s2.task.getResult()));
	}

	@Test
	public void nonFatalEventIsPersistedForTheOpenSession() throws Exception {
		controller.currentSessionId = "s1";
		new DispatchTask(new CrashlyticsCore(controller), new Exception("boom"), Map.of("k", "v"), 6).run();
		JSONObject o = new JSONObject(Files.readString(new File(dir, "s1/event0").toPath()));
		assertEquals(List.of("error", Thread.currentThread().getName(), "java.lang.Exception: boom", "v"),
				List.of(o.get("type"), o.get("thread"), o.get("exception"), o.getJSONObject("customKeys").get("k")));
		assertEquals(System.currentTimeMillis() / 1000, o.getLong("timestamp"), 2);
	}

	@Test
	public void noEventWhileACrashIsHandledAndAWarningWithoutSession() {
		controller.crashHandler = new CrashHandler();
		controller.crashHandler.handlingException.set(true);
		controller.currentSessionId = "s1";
		new DispatchTask(new CrashlyticsCore(controller), new Exception(), Map.of(), 6).run();
		assertFalse(new File(dir, "s1").exists());
		controller.crashHandler = null;
		controller.currentSessionId = null;
		new DispatchTask(new CrashlyticsCore(controller), new Exception(), Map.of(), 6).run();
		assertEquals("Tried to write a non-fatal exception while no session was open.", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
	}

	@Test
	public void methodChannelCallWantsNoReplyAndNeedsAChannel() {
		ChannelPlugin plugin = new ChannelPlugin();
		assertThrows(IllegalStateException.class, new DispatchTask(plugin, "m", null, 12)::run);
		plugin.methodChannel = (m, a, cb) -> calls.addAll(Arrays.asList(m, a, cb));
		new DispatchTask(plugin, "m", "args", 12).run();
		assertEquals(Arrays.asList("m", "args", null), calls);
	}

	@Test
	public void errorsReachTheReplyTheHeldReplyAndTheSink() {
		Exception e = new Exception();
		Reply reply = (c, m, d) -> calls.addAll(List.of(c, m, d));
		new MultiTask(reply, "c1", "m1", 1, 1).run();
		new MultiTask(new ResultHolder(reply), "c2", "m2", 2, 14).run();
		new MultiTask((ErrorSink) (c, m, d) -> calls.addAll(List.of(c, m, d)), "c3", "m3", e, 15).run();
		assertEquals(List.of("c1", "m1", 1, "c2", "m2", 2, "c3", "m3", e), calls);
	}

	@Test
	public void dispatchKinds7To10SendOnTheirChannels() {
		ClientCertRequest cert = new ClientCertRequest() {
			public String[] getKeyTypes() { return null; }
			public Principal[] getPrincipals() { return null; }
			public String getHost() { return null; }
			public int getPort() { return 0; }
			public void proceed(PrivateKey k, X509Certificate[] c) {}
			public void ignore() {}
			public void cancel() {}
		};
		for (int k = 7; k <= 10; k++) {
			new DispatchTask(k < 9 ? compat : platform, view, k % 2 == 1 ? cert : request, k).run();
		}
		assertEquals(List.of(List.of(compat, view, cert), W + "onReceivedClientCertRequest", List.of(compat, view, request), W + "requestLoading",
				List.of(platform, view, cert), W + "onReceivedClientCertRequest", List.of(platform, view, request), W + "requestLoading"), calls);
	}

	@Test
	public void multiKinds4To11SendOnTheirChannelsAndNeedAWebView() {
		WebResourceResponse res = new WebResourceResponse("text/plain", "utf-8", null);
		Message a = Message.obtain(), b = Message.obtain();
		SslErrorHandler h = new SslErrorHandler();
		SslError e = new SslError(0, (SslCertificate) null, "u");
		WebResourceError we = new WebResourceError() {
			public int getErrorCode() { return 0; }
			public CharSequence getDescription() { return null; }
		};
		Object[][] runs = {{4, compat, request, new ResourceErrorCompat(), "onReceivedRequestErrorCompat"}, {5, compat, request, res, "onReceivedHttpError"},
				{6, compat, a, b, "onFormResubmission"}, {7, compat, h, e, "onReceivedSslError"}, {8, platform, a, b, "onFormResubmission"},
				{9, platform, h, e, "onReceivedSslError"}, {10, platform, request, we, "onReceivedRequestError"}, {11, platform, request, res, "onReceivedHttpError"}};
		for (Object[] r : runs) {
			calls.clear();
			new MultiTask(r[1], view, r[2], r[3], (Integer) r[0]).run();
			assertEquals(List.of(List.of(r[1], view, r[2], r[3]), W + r[4]), calls);
		}
		calls.clear();
		Exception x = assertThrows(NullPointerException.class, new MultiTask(compat, null, request, new ResourceErrorCompat(), 4)::run);
		assertEquals("Parameter webViewArg must not be null", x.getMessage());
		assertTrue(calls.isEmpty());
	}
}
