package tasks;

import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import usermeta.UserMetadata;

// Deferred call with up to three arguments, selected by kind.
public final class MultiTask implements Runnable {

	public final int kind;
	public final Object target, arg1, arg2, arg3;

	public MultiTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {

		this.kind = kind;
		this.target = target;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	public final void run() {
		
		// target and the three arguments are cast per kind; a mismatched kind fails with
		// ClassCastException.
		switch (kind) {
			
			case 0: {
				eventdispatch.EventDispatcher target1 = (eventdispatch.EventDispatcher) target;
				int windowIndex = target1.windowIndex;
				MediaPeriodId mediaPeriodId = (MediaPeriodId) arg2;
				((LoadEventListener) arg1).onMediaPeriodReleased(windowIndex, mediaPeriodId, (mediasource.LoadEventInfo) arg3);
				break;
			}
			case 1: {
				channels.Reply target1 = (channels.Reply) target;
				target1.error((String) arg1, (String) arg2, arg3);
				break;
			}
			case 2: {
				firebaseanalytics.AnalyticsPlugin target1 = (firebaseanalytics.AnalyticsPlugin) target;
				String arg1 = (String) this.arg1;
				String arg2 = (String) this.arg2;
				TaskCompletionSource taskSource = (TaskCompletionSource) arg3;
				try {
					if (target1.analytics == null) {
						nullcheck.NullChecks.throwUninitialized("analytics");
						throw null;
					} else {
						com.google.android.gms.internal.measurement.s0_2 client = target1.analytics.client;
						client.getClass();
						client.a(new com.google.android.gms.internal.measurement.a0_2(client, arg1, arg2));
						taskSource.setResult(null);
					}
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 3: {
				corechannel.PigeonOptions apiKey = (corechannel.PigeonOptions) arg1;
				TaskCompletionSource taskSource = (TaskCompletionSource) arg3;
				HashMap appFilterLock = corechannel.CorePlugin.customAuthDomains;
				corechannel.CorePlugin optionsKeyFile = (corechannel.CorePlugin) target;
				optionsKeyFile.getClass();
				try {
					String apiKey_ = apiKey.apiKey;
					// Both the API key and application id must be non-empty before options are
					// built.
					validation.Preconditions.checkNotEmpty(apiKey_, "ApiKey must be set.");
					String appId = apiKey.appId;
					validation.Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
					firebasecore.AppOptions options = new firebasecore.AppOptions(appId, apiKey_, apiKey.databaseUrl, apiKey.trackingId, apiKey.messagingSenderId, apiKey.storageBucket, apiKey.projectId);
					try {
						// Looper.prepare throws if this thread already has a looper; that case is
						// ignored.
						Looper.prepare();
					} catch (Exception e2) {
					}
					String optionsKey = apiKey.authDomain;
					String key = (String) arg2;
					// A custom auth domain is stored under the app name only when one is given.
					if (optionsKey != null) {
						corechannel.CorePlugin.customAuthDomains.put(key, optionsKey);
					}
					firebasecore.CoreApp FlutterFirebaseApp = firebasecore.CoreApp.initialize(options, optionsKeyFile.context, key);
					TaskCompletionSource taskSource2 = new TaskCompletionSource();
					// Reads the new app through DispatchTask kind 3 on the shared pool, then waits
					// for its result to complete this task.
					FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchTask(optionsKeyFile, FlutterFirebaseApp, taskSource2, 3));
					taskSource.setResult((corechannel.AppInitResult) com.bumptech.glide.d_2.e(taskSource2.task));
				} catch (Exception e2) {
					taskSource.setException(e2);
				}
				break;
			}
			case 4: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				webviewflutter.ClientApi assetManager = target1.api;
				assetManager.getClass();
				WebView background = (WebView) arg1;
				nullcheck.NullChecks.requireParameter(background, "webViewArg");
				WebResourceRequest r = (WebResourceRequest) arg2;
				nullcheck.NullChecks.requireParameter(r, "requestArg");
				webkitcompat.ResourceErrorCompat response = (webkitcompat.ResourceErrorCompat) arg3;
				nullcheck.NullChecks.requireParameter(response, "errorArg");
				proxy.ProxyRegistrar registrar = assetManager.registrar;
				registrar.getClass();
				channels.Codec binaryMessenger = registrar.getCodec();
				// The trailing 3 is passed to the channel constructor; the reply is handled by
				// ReplyHandler variant 18.
				PigeonChannel channel = new PigeonChannel((channels.Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat", binaryMessenger, null, 3);
				channel.send(futures.FutureUtils.listOf(target1, background, r, response), new webviewflutter.ReplyHandler(18, future));
				break;
			}
			case 5: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				target1.api.onReceivedHttpError(target1, (WebView) arg1, (WebResourceRequest) arg2, (WebResourceResponse) arg3, future);
				break;
			}
			case 6: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				target1.api.onFormResubmission(target1, (WebView) arg1, (Message) arg2, (Message) arg3, future);
				break;
			}
			case 7: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient target1 = (webviewflutter.CompatClient) target;
				target1.api.onReceivedSslError(target1, (WebView) arg1, (SslErrorHandler) arg2, (SslError) arg3, future);
				break;
			}
			case 8: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				target1.api.onFormResubmission(target1, (WebView) arg1, (Message) arg2, (Message) arg3, future);
				break;
			}
			case 9: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				target1.api.onReceivedSslError(target1, (WebView) arg1, (SslErrorHandler) arg2, (SslError) arg3, future);
				break;
			}
			
			case 10: {
				WebResourceError error = (WebResourceError) arg3;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				webviewflutter.ClientApi assetManager = target1.api;
				assetManager.getClass();
				WebView webViewArg = (WebView) arg1;
				nullcheck.NullChecks.requireParameter(webViewArg, "webViewArg");
				WebResourceRequest requestArg = (WebResourceRequest) arg2;
				nullcheck.NullChecks.requireParameter(requestArg, "requestArg");
				nullcheck.NullChecks.requireParameter(error, "errorArg");
				proxy.ProxyRegistrar binaryMessenger = assetManager.registrar;
				binaryMessenger.getClass();
				PigeonChannel channel = new PigeonChannel((channels.Messenger) binaryMessenger.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", binaryMessenger.getCodec(), null, 3);
				// Same channel shape as case 4, with the non-compat error channel and ReplyHandler
				// variant 21.
				channel.send(futures.FutureUtils.listOf(target1, webViewArg, requestArg, error), new webviewflutter.ReplyHandler(21, future));
				break;
			}
			case 11: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient target1 = (webviewflutter.PlatformClient) target;
				target1.api.onReceivedHttpError(target1, (WebView) arg1, (WebResourceRequest) arg2, (WebResourceResponse) arg3, future);
				break;
			}
			case 12: {
				UserMetadata target1 = (UserMetadata) target;
				String arg1 = (String) ((AtomicMarkableReference) target1.userId).getReference();
				String arg2 = (String) this.arg1;
				String sessionId = (String) arg2;
				crashlyticsmeta.MetadataStore reportManager = (crashlyticsmeta.MetadataStore) target1.store;
				// The user id is written only when one is set; custom keys only when non-empty.
				if (arg1 != null) {
					reportManager.writeUserId(sessionId, (String) ((AtomicMarkableReference) target1.userId).getReference());
				}
				Map customKeys = (Map) this.arg2;
				if (!customKeys.isEmpty()) {
					reportManager.writeKeyData(sessionId, customKeys, false);
				}
				List rollouts = (List) this.arg3;
				File rolloutsFile = reportManager.fileStore.getSessionFile(sessionId, "rollouts-state");
				if (rollouts.isEmpty()) {
					crashlyticsmeta.MetadataStore.markEmpty(rolloutsFile, "Rollout state is empty for session: " + sessionId);
					break;
				}
				BufferedWriter writer = null;
				try {
					String rolloutsStateString = crashlyticsmeta.MetadataStore.rolloutsToJson(rollouts);
					// Serialization or write failure deletes the partial file; the writer is
					// closed in finally either way.
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), crashlyticsmeta.MetadataStore.charset));
					writer.write(rolloutsStateString);
					writer.flush();
				} catch (Exception e) {
					Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
					crashlyticsmeta.MetadataStore.safeDelete(rolloutsFile);
				} finally {
					crashlytics.IoUtils.closeOrLog(writer, "Failed to close rollouts state file.");
				}
				break;
			}
			case 13: {
				transport.TransportTarget transportContext = (transport.TransportTarget) arg1;
				transportapi.ScheduleCallback callback1 = (transportapi.ScheduleCallback) arg2;
				transport.TransportEvent event = (transport.TransportEvent) arg3;
				scheduling.Scheduler target1 = (scheduling.Scheduler) target;
				target1.getClass();
				Logger logger = scheduling.Scheduler.LOGGER;
				try {
					backends.Backend transportBackend = target1.backendRegistry.get(transportContext.backendName);
					// An unregistered backend fails the callback with IllegalArgumentException
					// instead of throwing.
					if (transportBackend == null) {
						String s = "Transport backend '" + transportContext.backendName + "' is not registered";
						logger.warning(s);
						callback1.onSchedule(new IllegalArgumentException(s));
					} else {
						event = ((backendimpl.DecoratingBackend) transportBackend).decorate(event);
						synchronization.Guard storage = target1.guard;
						work.ScheduledWork s1 = new work.ScheduledWork(target1, transportContext, event, 1);
						persistence.EventStore executor = (persistence.EventStore) storage;
						// The event is stored inside the store's critical section before the
						// callback reports success.
						executor.runCriticalSection(s1);
						callback1.onSchedule(null);
					}
				} catch (Exception e) {
					logger.warning("Error scheduling event " + e.getMessage());
					callback1.onSchedule(e);
				}
				break;
			}
			case 14: {
				channels.Reply target1 = (channels.Reply) ((channelresults.ResultHolder) target).result;
				target1.error((String) arg1, (String) arg2, arg3);
				break;
			}
			default: {
				eventsink.ErrorSink target1 = (eventsink.ErrorSink) target;
				target1.sendError((String) arg1, (String) arg2, (Exception) arg3);
				break;
			}
		}
	}
}
