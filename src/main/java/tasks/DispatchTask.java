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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

// Deferred call whose target and arguments are chosen by kind.
public final class DispatchTask implements Runnable {

	public final int kind;

	public final Object target, arg, extra;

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
		this.kind = 11;
		target = container;
		arg = view;
		extra = owner;
	}

	@Override
	public final void run() {

		// The meaning of target, arg and extra depends on kind; each case casts them to the types
		// it expects, so a mismatched kind fails with ClassCastException.
		switch (kind) {
			case 0: {
				eventdispatch.EventDispatcher target1 = (eventdispatch.EventDispatcher) target;
				int windowIndex = target1.windowIndex;
				MediaPeriodId mediaPeriodId = (MediaPeriodId) target1.mediaPeriodId;
				((LoadEventListener) arg).onMediaPeriodCreated(windowIndex, mediaPeriodId, (mediasource.LoadEventInfo) extra);
				break;
			}
			case 1: {
				rendering.RendererEventDispatcher target1 = (rendering.RendererEventDispatcher) target;
				// getClass() here only forces a NullPointerException when target is null.
				target1.getClass();
				int sdkLevel = mediautil.MediaUtil.sdkLevel;
				playerimpl.PlayerImpl player = target1.listener.player;
				// The video format is stored on the player before the event is sent, so listeners
				// reading the player see the new format.
				player.videoFormat = (common.TrackFormat) arg;
				analytics.AnalyticsCollector analyticsCollector = player.analyticsCollector;
				analytics.EventTime eventTime = analyticsCollector.createReadingEventTime();
				analytics.ListenerEvent event = new analytics.ListenerEvent(eventTime, (common.TrackFormat) arg, (playerimpl.DecoderReuseEvaluation) extra, 8);
				// Event id 1017 with listener-event variant 8; case 16 sends the same shape of
				// event under 1009 and variant 10.
				analyticsCollector.sendEvent(eventTime, 1017, event);
				break;
			}
			case 2: {
				firebaseanalytics.AnalyticsPlugin target1 = (firebaseanalytics.AnalyticsPlugin) target;
				String arg1 = (String) arg;
				TaskCompletionSource taskSource = (TaskCompletionSource) extra;
				try {
					if (target1.analytics == null) {
						nullcheck.NullChecks.throwUninitialized("analytics");
						// Unreachable in practice: throwUninitialized throws first, and throw null
						// only tells the compiler the branch ends.
						throw null;
					}
					com.google.android.gms.internal.measurement.s0_2 client = target1.analytics.a;
					client.getClass();
					client.a(new com.google.android.gms.internal.measurement.d0_2(client, arg1));
					// Completes the task with a null result once the call has been queued; any
					// exception instead fails the task.
					taskSource.setResult(null);
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 3: {
				firebasecore.CoreApp arg1 = (firebasecore.CoreApp) arg;
				TaskCompletionSource taskSource = (TaskCompletionSource) extra;
				corechannel.CorePlugin target1 = (corechannel.CorePlugin) target;
				HashMap authDomains = corechannel.CorePlugin.customAuthDomains;
				target1.getClass();
				try {
					// Each read of the app first checks it was not deleted, so a deleted app fails
					// the task rather than yielding stale fields.
					arg1.checkNotDeleted();
					String name = arg1.name;
					arg1.checkNotDeleted();
					corechannel.PigeonOptions settings = corechannel.CorePlugin.toPigeonOptions(arg1.options);
					Boolean enabled = arg1.isDataCollectionEnabled();
					// FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp returns a
					// task; d_2.e is used to obtain its map here, blocking this pool thread.
					Map plugin = (Map) com.bumptech.glide.d_2.e(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(arg1));
					corechannel.AppInitResult response = new corechannel.AppInitResult();
					if (name == null) {
						// Both name and pluginConstants must be non-null; either missing fails the
						// task with IllegalStateException.
						throw new IllegalStateException("Nonnull field \"name\" is null.");
					} else {
						response.name = name;
						response.options = settings;
						response.dataCollectionEnabled = enabled;
						if (plugin == null) {
							throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
						} else {
							response.pluginConstants = plugin;
							taskSource.setResult(response);
							break;
						}
					}
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 4: {
				TaskCompletionSource taskSource = (TaskCompletionSource) arg;
				firebasecore.CoreApp firebaseApp = (firebasecore.CoreApp) extra;
				crashlyticschannel.CrashlyticsPlugin target1 = (crashlyticschannel.CrashlyticsPlugin) target;
				target1.getClass();
				try {
					AbstractMap hashMap = new collections.CompactMap(0);
					firebaseApp.checkNotDeleted();
					// Only the default app reports isCrashlyticsCollectionEnabled; any other app
					// gets an empty map.
					if (firebaseApp.name.equals("[DEFAULT]")) {
						hashMap.put("isCrashlyticsCollectionEnabled", crashlyticschannel.CrashlyticsPlugin.readCollectionEnabled(target1, firebasecore.CoreApp.getDefault()));
					}
					taskSource.setResult(hashMap);
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 5: {
				emoji.BackgroundLoader target1 = (emoji.BackgroundLoader) target;
				final com.bumptech.glide.e_2 arg1 = (com.bumptech.glide.e_2) arg;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
				target1.getClass();
				try {
					emoji.FontConfig metadataRepoLoader = com.bumptech.glide.d_2.j(target1.context);
					if (metadataRepoLoader == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					} else {
						emoji.FontMetadataLoader taskDelegate = (emoji.FontMetadataLoader) metadataRepoLoader.metadataLoader;
						// The executor is set under the loader's lock so the loader reads it
						// consistently.
						synchronized (taskDelegate.lock) {
							taskDelegate.executor = executor;
						}
						emoji.MetadataLoader fontRequestEmojiCompatConfig = (emoji.MetadataLoader) metadataRepoLoader.metadataLoader;
						fontRequestEmojiCompatConfig.load(new emoji.LoaderCallback(arg1, executor));
					}
				} catch (Throwable e) {
					arg1.o(e);
					executor.shutdown();
				}
				break;
			}
			case 6: {
				crashlytics.CrashlyticsCore frameExecuteHandler = (crashlytics.CrashlyticsCore) target;
				crashlytics.CrashlyticsController crashlyticsController = frameExecuteHandler.controller;
				Thread thread = Thread.currentThread();
				Throwable throwable = (Throwable) arg;
				crashlyticsController.getClass();
				long time = System.currentTimeMillis();
				crashlytics.CrashHandler dataCollectionArbiter = crashlyticsController.crashHandler;
				// Skipped while the crash handler is already handling an exception, so a non-fatal
				// is not written during a crash.
				if (dataCollectionArbiter != null && dataCollectionArbiter.handlingException.get()) {
				} else {
					// Converts milliseconds to whole seconds, e.g. 1500 ms becomes 1.
					long timestampMillis = time / 1000L;
					String activeSessionId = crashlyticsController.getCurrentSessionId();
					if (activeSessionId == null) {
						Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
					} else {
						crashlyticsmeta.EventMetadata sessionEventData = new crashlyticsmeta.EventMetadata(activeSessionId, timestampMillis, (Map) extra);
						reporting.ReportingCoordinator logFileManager = crashlyticsController.reportingCoordinator;
						logFileManager.getClass();
						String b = "Persisting non-fatal event for session " + activeSessionId;
						if (Log.isLoggable("FirebaseCrashlytics", 2)) {
							Log.v("FirebaseCrashlytics", b, null);
						}
						// The final false is passed to persistEvent alongside the "error" type for
						// this non-fatal event.
						logFileManager.persistEvent(throwable, thread, "error", sessionEventData, false);
					}
				}
				break;
			}
			case 7: {
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				// Clients of CompatClient use reply variant 10, PlatformClient variant 11.
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				target1.api.onReceivedClientCertRequest(target1, (WebView) arg, (ClientCertRequest) extra, future);
				break;
			}
			case 8: {
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				target1.api.requestLoading(target1, (WebView) arg, (WebResourceRequest) extra, future);
				break;
			}
			case 9: {
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				target1.api.onReceivedClientCertRequest(target1, (WebView) arg, (ClientCertRequest) extra, future);
				break;
			}
			case 10: {
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				target1.api.requestLoading(target1, (WebView) arg, (WebResourceRequest) extra, future);
				break;
			}
			case 11: {
				ViewGroup container = (ViewGroup) target;
				nullcheck.NullChecks.requireParameter(container, "$container");
				androidx.fragment.app.f_2 owner = (androidx.fragment.app.f_2) extra;
				nullcheck.NullChecks.requireParameter(owner, "this$0");
				final View view = (View) arg;
				container.endViewTransition(view);
				owner.b.getClass();
				break;
			}
			case 12: {
				pluginhost.ChannelPlugin target1 = (pluginhost.ChannelPlugin) target;
				channels.MethodChannelHandle methodChannel = target1.methodChannel;
				if (methodChannel == null) {
					nullcheck.NullChecks.throwUninitialized("methodChannel");
					throw null;
				}
				// A null third argument means no result callback is registered.
				methodChannel.invokeMethod((String) arg, extra, null);
				break;
			}
			case 13: {
				playerimpl.QueueListener target1 = (playerimpl.QueueListener) target;
				target1.getClass();
				immutable.FrozenList mediaPeriods = ((immutable.ListBuilder) arg).build();
				analytics.AnalyticsCollector analyticsCollector = target1.analyticsCollector;
				common.PlayerApi mediaSourceList = analyticsCollector.player;
				mediaSourceList.getClass();
				tracking.MediaPeriodTracker historyUnresolvedListener = analyticsCollector.mediaPeriodTracker;
				historyUnresolvedListener.getClass();
				// The queue is replaced with a copy, so later changes to the built list do not
				// affect the tracker.
				historyUnresolvedListener.mediaPeriodQueue = immutable.FrozenListBase.copyOf(mediaPeriods);
				// With an empty queue, the playing and reading periods keep their previous values.
				if (!mediaPeriods.isEmpty()) {
					historyUnresolvedListener.playingMediaPeriod = (MediaPeriodId) mediaPeriods.get(0);
					MediaPeriodId playingMediaPeriodId = (MediaPeriodId) extra;
					playingMediaPeriodId.getClass();
					historyUnresolvedListener.readingMediaPeriod = playingMediaPeriodId;
				}
				// The current period is computed only when not yet known, from the queue and the
				// playing period.
				if (((MediaPeriodId) historyUnresolvedListener.currentPlayerMediaPeriod) == null) {
					historyUnresolvedListener.currentPlayerMediaPeriod = tracking.MediaPeriodTracker.findCurrentPlayerMediaPeriod(mediaSourceList, (immutable.FrozenListBase) historyUnresolvedListener.mediaPeriodQueue, (MediaPeriodId) historyUnresolvedListener.playingMediaPeriod, (common.TimelinePeriod) historyUnresolvedListener.period);
				}
				playerimpl.PlayerImpl currentTimeline = (playerimpl.PlayerImpl) mediaSourceList;
				historyUnresolvedListener.updateMediaPeriodTimelines(currentTimeline.getCurrentTimeline());
				break;
			}
			case 14: {
				// The registry is reached through the holder's owner; arg is a pair of window
				// index and media period id.
				playerimpl.MediaSourceRegistry utility = (playerimpl.MediaSourceRegistry) ((holders.SocketHandlerHolder) target).owner;
				analytics.AnalyticsCollector analyticsCollector = utility.analyticsCollector;
				Pair arg1 = (Pair) arg;
				analyticsCollector.onDrmSessionManagerError((Integer) arg1.first, (MediaPeriodId) arg1.second, (Exception) extra);
				break;
			}
			case 15: {
				InputStream stream = (InputStream) arg;
				Metadata metadata = (Metadata) extra;
				ExternalParser.c((ExternalParser) target, stream, metadata);
				break;
			}
			case 16: {
				rendering.RendererEventDispatcher target1 = (rendering.RendererEventDispatcher) target;
				target1.getClass();
				int sdkLevel = mediautil.MediaUtil.sdkLevel;
				playerimpl.PlayerImpl player = target1.listener.player;
				player.getClass();
				analytics.AnalyticsCollector analyticsCollector = player.analyticsCollector;
				analytics.EventTime eventTime = analyticsCollector.createReadingEventTime();
				analytics.ListenerEvent event = new analytics.ListenerEvent(eventTime, (common.TrackFormat) arg, (playerimpl.DecoderReuseEvaluation) extra, 10);
				analyticsCollector.sendEvent(eventTime, 1009, event);
				break;
			}
			case 17: {
				drm.DrmEventDispatcher dispatcher = (drm.DrmEventDispatcher) target;
				int windowIndex = dispatcher.windowIndex;
				MediaPeriodId mediaPeriodId = dispatcher.mediaPeriodId;
				drm.DrmEventListener listener = (drm.DrmEventListener) arg;
				listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, (Exception) extra);
				break;
			}
			case 18: {
				keyboard.KeyboardListener listener = (keyboard.KeyboardListener) target;
				listener.getClass();
				pairs.ValuePair m = (pairs.ValuePair) arg;
				KeyEvent event = (KeyEvent) extra;
				listener.onKeyEvent(false, m.second, m.first, event.getEventTime());
				break;
			}
			default: {
				scene.SceneHost target1 = (scene.SceneHost) target;
				// The label is set before refresh so the refreshed state carries it.
				scene.SceneState state = (scene.SceneState) target1.holder.state;
				state.label = (String) arg;
				scene.SceneItem audioAttributes = (scene.SceneItem) extra;
				scene.Attribute audioAttribute = audioAttributes.getAttribute();
				scene.SceneController trackSelectionUpdate = state.controller;
				// Only a non-null attribute is registered by id and marks the controller dirty;
				// refresh runs either way.
				if (audioAttribute != null) {
					scene.AttributeRegistry analyticsListener = ((scene.SceneOwner) trackSelectionUpdate.owner).registry;
					int audioAttributesToAudioSessionId = audioAttributes.getId();
					analyticsListener.entries.put(audioAttributesToAudioSessionId, audioAttribute);
					trackSelectionUpdate.dirty = true;
				}
				trackSelectionUpdate.refresh();
				break;
			}
		}
	}
}
