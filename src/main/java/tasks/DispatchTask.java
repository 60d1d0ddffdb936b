/*
 * Packs a target, an argument and an extra value with an integer kind so that one Runnable type
 * can carry many unrelated deferred calls to an executor or handler. The constructors only store
 * the values. run switches on kind, casts target, arg and extra to the types that branch expects
 * and makes the call, so whoever builds a task must pair each kind with matching object types or
 * run fails with a ClassCastException. Kinds 0 to 18 have their own branches and every other kind
 * falls to the default branch. Several branches report through a TaskCompletionSource instead of
 * returning a value, and kind 3 is also queued from MultiTask's kind 3.
 */
package tasks;

import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

// Deferred call whose target and arguments are chosen by kind.
public final class DispatchTask implements Runnable {

	/**
	 * Final, so a task's branch and the meaning of its three slots are fixed once it is built.
	 */
	public final int kind;

	/**
	 * Untyped slots whose meaning depends on kind; for kind 2, for example, target is the
	 * analytics plugin, arg the string value and extra the TaskCompletionSource that receives the
	 * outcome.
	 */
	public final Object target, arg, extra;

	/**
	 * General constructor; kind comes last, after the three values it describes.
	 */
	public DispatchTask(Object target, Object arg, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
		this.extra = extra;
	}

	/**
	 * Fixed to kind 11; run ends the transition of view in container.
	 */
	public DispatchTask(ViewGroup container, View view, androidx.fragment.app.f_2 owner) {
		// Kind 11 casts target to ViewGroup, arg to View and extra to the owner, so the slots are
		// filled in exactly that order.
		this.kind = 11;
		target = container;
		arg = view;
		extra = owner;
	}

	@Override
	public final void run() {

		// Each case reads only the slots its kind defines and ends with break, so no branch falls
		// through into the next.
		switch (kind) {
			case 0: {
				// Kind 0 takes the window index and media period id from the dispatcher, with arg
				// as the listener and extra as the load event info, and tells the listener a media
				// period was created.
				eventdispatch.EventDispatcher dispatcher = (eventdispatch.EventDispatcher) target;
				int windowIndex = dispatcher.windowIndex;
				MediaPeriodId mediaPeriodId = dispatcher.mediaPeriodId;
				((LoadEventListener) arg).onMediaPeriodCreated(windowIndex, mediaPeriodId, (mediasource.LoadEventInfo) extra);
				break;
			}
			case 1: {
				// Kind 1 stores arg as the player's video format before building the analytics
				// event, then sends it with event code 1017 and listener event tag 8; kind 16 uses
				// the same path with other numbers.
				rendering.RendererEventDispatcher dispatcher = (rendering.RendererEventDispatcher) target;
				// getClass() throws NullPointerException for a null dispatcher before any of its
				// fields is read.
				dispatcher.getClass();
				playerimpl.PlayerImpl player = dispatcher.listener.player;
				player.videoFormat = (common.TrackFormat) arg;
				analytics.AnalyticsCollector analyticsCollector = player.analyticsCollector;
				analytics.EventTime eventTime = analyticsCollector.createReadingEventTime();
				analytics.ListenerEvent event = new analytics.ListenerEvent(eventTime, (common.TrackFormat) arg, (playerimpl.DecoderReuseEvaluation) extra, 8);
				analyticsCollector.sendEvent(eventTime, 1017, event);
				break;
			}
			case 2: {
				firebaseanalytics.AnalyticsPlugin plugin = (firebaseanalytics.AnalyticsPlugin) target;
				String value = (String) arg;
				TaskCompletionSource taskSource = (TaskCompletionSource) extra;
				// Kind 2 settles the task source on every path: setResult(null) once the call is
				// handed to the measurement client, or setException with whatever was thrown.
				try {
					// A null analytics field is reported through throwUninitialized, and whatever
					// is thrown here reaches the catch below and the task source.
					if (plugin.analytics == null) {
						nullcheck.NullChecks.throwUninitialized("analytics");
						throw null;
					}
					com.google.android.gms.internal.measurement.s0_2 client = plugin.analytics.client;
					client.getClass();
					client.a(new com.google.android.gms.internal.measurement.d0_2(client, value));
					taskSource.setResult(null);
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 3: {
				// Kind 3 fills an AppInitResult from the app in arg and completes the task source
				// in extra with it; MultiTask kind 3 queues this kind and waits on that same task
				// source.
				firebasecore.CoreApp app = (firebasecore.CoreApp) arg;
				TaskCompletionSource taskSource = (TaskCompletionSource) extra;
				corechannel.CorePlugin plugin = (corechannel.CorePlugin) target;
				plugin.getClass();
				try {
					// checkNotDeleted runs before each read from the app, so a deleted app fails
					// here and the exception goes to the task source.
					app.checkNotDeleted();
					String name = app.name;
					app.checkNotDeleted();
					corechannel.PigeonOptions options = corechannel.CorePlugin.toPigeonOptions(app.options);
					Boolean enabled = app.isDataCollectionEnabled();
					// FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp returns a
					// task; Tasks.await is used to obtain its map here, blocking this pool thread.
					Map pluginConstants = (Map) Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
					corechannel.AppInitResult response = new corechannel.AppInitResult();
					// name and pluginConstants are required: a null in either throws
					// IllegalStateException, which the catch turns into a failed task instead of a
					// partly filled result.
					if (name == null) {
						throw new IllegalStateException("Nonnull field \"name\" is null.");
					} else {
						response.name = name;
						response.options = options;
						response.dataCollectionEnabled = enabled;
						if (pluginConstants == null) {
							throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
						} else {
							response.pluginConstants = pluginConstants;
							taskSource.setResult(response);
							// This break leaves the switch at once; the outer break below is
							// reached only after the catch.
							break;
						}
					}
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 4: {
				// Unlike kind 3, arg holds the task source and extra the app here.
				TaskCompletionSource taskSource = (TaskCompletionSource) arg;
				firebasecore.CoreApp app = (firebasecore.CoreApp) extra;
				crashlyticschannel.CrashlyticsPlugin plugin = (crashlyticschannel.CrashlyticsPlugin) target;
				plugin.getClass();
				try {
					// Kind 4 completes with a map that stays empty unless the app's name is
					// "[DEFAULT]", in which case it holds the one key
					// isCrashlyticsCollectionEnabled read for the default app.
					AbstractMap constants = new collections.CompactMap(0);
					app.checkNotDeleted();
					if (app.name.equals("[DEFAULT]")) {
						constants.put("isCrashlyticsCollectionEnabled", crashlyticschannel.CrashlyticsPlugin.readCollectionEnabled(plugin, firebasecore.CoreApp.getDefault()));
					}
					taskSource.setResult(constants);
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 5: {
				// Kind 5 loads emoji font metadata on the executor in extra: the executor is
				// stored in the metadata loader, then load starts with a callback wrapping the
				// caller's callback and the executor. Any Throwable, a missing font config
				// included, is passed to the callback's o method and the executor is shut down.
				emoji.BackgroundLoader loader = (emoji.BackgroundLoader) target;
				final com.bumptech.glide.e_2 callback = (com.bumptech.glide.e_2) arg;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
				loader.getClass();
				try {
					emoji.FontConfig config = com.bumptech.glide.d_2.j(loader.context);
					// A null config throws so that it goes through the same catch as every other
					// failure.
					if (config == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					} else {
						emoji.FontMetadataLoader fontLoader = (emoji.FontMetadataLoader) config.metadataLoader;
						// Writing the executor under the loader's lock makes it visible to any
						// thread that later reads it while holding the same lock.
						synchronized (fontLoader.lock) {
							fontLoader.executor = executor;
						}
						config.metadataLoader.load(new emoji.LoaderCallback(callback, executor));
					}
				} catch (Throwable e) {
					callback.o(e);
					executor.shutdown();
				}
				break;
			}
			case 6: {
				// Kind 6 records a non-fatal throwable from arg for the current session, with
				// extra as the custom keys map; the thread recorded is whichever thread runs this
				// task.
				crashlytics.CrashlyticsCore core = (crashlytics.CrashlyticsCore) target;
				crashlytics.CrashlyticsController controller = core.controller;
				Thread thread = Thread.currentThread();
				Throwable throwable = (Throwable) arg;
				controller.getClass();
				long time = System.currentTimeMillis();
				crashlytics.CrashHandler crashHandler = controller.crashHandler;
				// While the crash handler reports it is handling an exception, this branch records
				// nothing.
				if (crashHandler != null && crashHandler.handlingException.get()) {
				} else {
					// Integer division drops the milliseconds: 12345 ms becomes 12 s.
					long timestampSeconds = time / 1000L;
					String activeSessionId = controller.getCurrentSessionId();
					// With no open session the event is dropped after a warning.
					if (activeSessionId == null) {
						Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
					} else {
						crashlyticsmeta.EventMetadata eventMetadata = new crashlyticsmeta.EventMetadata(activeSessionId, timestampSeconds, (Map) extra);
						reporting.ReportingCoordinator reportingCoordinator = controller.reportingCoordinator;
						reportingCoordinator.getClass();
						String message = "Persisting non-fatal event for session " + activeSessionId;
						// The verbose line is written only when verbose logging is on for the tag,
						// though the message string is built either way.
						if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
							Log.v("FirebaseCrashlytics", message, null);
						}
						reportingCoordinator.persistEvent(throwable, thread, "error", eventMetadata, false);
					}
				}
				break;
			}
			case 7: {
				// Kinds 7 to 10 forward a web view callback through the client's api: 7 and 9 a
				// client certificate request, 8 and 10 requestLoading; 7 and 8 take a
				// CompatClient, 9 and 10 a PlatformClient, each with its own EmptyReply tag.
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				// A new reply is made for each call, so no reply object is shared between
				// callbacks.
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				client.api.onReceivedClientCertRequest(client, (WebView) arg, (ClientCertRequest) extra, future);
				break;
			}
			case 8: {
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				client.api.requestLoading(client, (WebView) arg, (WebResourceRequest) extra, future);
				break;
			}
			case 9: {
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				client.api.onReceivedClientCertRequest(client, (WebView) arg, (ClientCertRequest) extra, future);
				break;
			}
			case 10: {
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				client.api.requestLoading(client, (WebView) arg, (WebResourceRequest) extra, future);
				break;
			}
			case 11: {
				// Kind 11 requires non-null container and owner before ending the view transition;
				// requireParameter reports a null under the names shown.
				ViewGroup container = (ViewGroup) target;
				nullcheck.NullChecks.requireParameter(container, "$container");
				androidx.fragment.app.f_2 owner = (androidx.fragment.app.f_2) extra;
				nullcheck.NullChecks.requireParameter(owner, "this$0");
				final View view = (View) arg;
				container.endViewTransition(view);
				// Reading owner.b here only checks that it is not null; no method is called on it.
				owner.b.getClass();
				break;
			}
			case 12: {
				// Kind 12 invokes the method named by arg with extra as its arguments and passes
				// no result callback.
				pluginhost.ChannelPlugin plugin = (pluginhost.ChannelPlugin) target;
				channels.MethodChannelHandle methodChannel = plugin.methodChannel;
				// A null methodChannel is reported through throwUninitialized, so no invocation is
				// attempted.
				if (methodChannel == null) {
					nullcheck.NullChecks.throwUninitialized("methodChannel");
					throw null;
				}
				methodChannel.invokeMethod((String) arg, extra, null);
				break;
			}
			case 13: {
				// Kind 13 resets the media period tracker from a new queue: arg is a list builder,
				// built once here, and extra is the reading period.
				playerimpl.QueueListener listener = (playerimpl.QueueListener) target;
				listener.getClass();
				immutable.FrozenList mediaPeriods = ((immutable.ListBuilder) arg).build();
				analytics.AnalyticsCollector analyticsCollector = listener.analyticsCollector;
				common.PlayerApi player = analyticsCollector.player;
				player.getClass();
				tracking.MediaPeriodTracker tracker = analyticsCollector.mediaPeriodTracker;
				tracker.getClass();
				tracker.mediaPeriodQueue = immutable.FrozenListBase.copyOf(mediaPeriods);
				// An empty queue leaves the playing and reading periods as they were; otherwise
				// the first entry becomes the playing period and extra, which must then be
				// non-null, becomes the reading period.
				if (!mediaPeriods.isEmpty()) {
					tracker.playingMediaPeriod = (MediaPeriodId) mediaPeriods.get(0);
					MediaPeriodId readingMediaPeriod = (MediaPeriodId) extra;
					readingMediaPeriod.getClass();
					tracker.readingMediaPeriod = readingMediaPeriod;
				}
				// The current period is computed only when none is set, from the new queue, the
				// playing period and the tracker's period.
				if (tracker.currentPlayerMediaPeriod == null) {
					tracker.currentPlayerMediaPeriod = tracking.MediaPeriodTracker.findCurrentPlayerMediaPeriod(player, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
				}
				// The cast requires the collector's player to be a PlayerImpl; its current
				// timeline then refreshes the tracker's period timelines.
				playerimpl.PlayerImpl playerImpl = (playerimpl.PlayerImpl) player;
				tracker.updateMediaPeriodTimelines(playerImpl.getCurrentTimeline());
				break;
			}
			case 14: {
				// Kind 14 reaches the registry through the holder's owner; arg is a Pair whose
				// Integer first and MediaPeriodId second are passed to the collector along with
				// extra as the exception.
				playerimpl.MediaSourceRegistry registry = (playerimpl.MediaSourceRegistry) ((holders.SocketHandlerHolder) target).owner;
				analytics.AnalyticsCollector analyticsCollector = registry.analyticsCollector;
				Pair pair = (Pair) arg;
				analyticsCollector.onDrmSessionManagerError((Integer) pair.first, (MediaPeriodId) pair.second, (Exception) extra);
				break;
			}
			case 15: {
				// Kind 15 hands the stream and metadata to ExternalParser's static c method
				// together with the parser itself.
				InputStream stream = (InputStream) arg;
				Metadata metadata = (Metadata) extra;
				ExternalParser.c((ExternalParser) target, stream, metadata);
				break;
			}
			case 16: {
				// Kind 16 follows kind 1 but sends event code 1009 with tag 10 and does not store
				// arg as the player's video format.
				rendering.RendererEventDispatcher dispatcher = (rendering.RendererEventDispatcher) target;
				dispatcher.getClass();
				playerimpl.PlayerImpl player = dispatcher.listener.player;
				player.getClass();
				analytics.AnalyticsCollector analyticsCollector = player.analyticsCollector;
				analytics.EventTime eventTime = analyticsCollector.createReadingEventTime();
				analytics.ListenerEvent event = new analytics.ListenerEvent(eventTime, (common.TrackFormat) arg, (playerimpl.DecoderReuseEvaluation) extra, 10);
				analyticsCollector.sendEvent(eventTime, 1009, event);
				break;
			}
			case 17: {
				// Kind 17 calls the DRM listener in arg with the dispatcher's window index and
				// period id and with extra as the error.
				drm.DrmEventDispatcher dispatcher = (drm.DrmEventDispatcher) target;
				int windowIndex = dispatcher.windowIndex;
				MediaPeriodId mediaPeriodId = dispatcher.mediaPeriodId;
				drm.DrmEventListener listener = (drm.DrmEventListener) arg;
				listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, (Exception) extra);
				break;
			}
			case 18: {
				// Kind 18 passes false, then the pair's second value before its first, then the
				// key event's time.
				keyboard.KeyboardListener listener = (keyboard.KeyboardListener) target;
				listener.getClass();
				pairs.ValuePair pair = (pairs.ValuePair) arg;
				KeyEvent event = (KeyEvent) extra;
				listener.onKeyEvent(false, pair.second, pair.first, event.getEventTime());
				break;
			}
			default: {
				// Every kind not matched above lands here: arg becomes the scene state's label,
				// and when the item has an attribute it is put into the owner's registry under the
				// item id and the controller is marked dirty. refresh runs whether or not an
				// attribute was stored.
				scene.SceneHost host = (scene.SceneHost) target;
				scene.SceneState state = host.holder.state;
				state.label = (String) arg;
				scene.SceneItem item = (scene.SceneItem) extra;
				scene.Attribute attribute = item.getAttribute();
				scene.SceneController controller = state.controller;
				if (attribute != null) {
					scene.AttributeRegistry registry = controller.owner.registry;
					registry.entries.put(item.getId(), attribute);
					controller.dirty = true;
				}
				controller.refresh();
				break;
			}
		}
	}
}
