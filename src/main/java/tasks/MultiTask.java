/*
 * Runs one of many deferred calls that need a target and up to three arguments, chosen by the kind
 * given when the task is built. The constructor only stores the values; run casts them for the
 * branch kind selects, so builders must match kind with object types. The branches cover media
 * period release, channel error replies, Firebase analytics and app setup, web view client
 * callbacks sent over Pigeon channels, Crashlytics session metadata and transport event
 * scheduling. Kinds 0 to 14 have their own branches and any other kind sends an error to an error
 * sink.
 */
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import usermeta.UserMetadata;

// Deferred call with up to three arguments, selected by kind.
public final class MultiTask implements Runnable {

	/**
	 * Final, so the branch is fixed once the task is built.
	 */
	public final int kind;
	/**
	 * Untyped slots whose types are set by kind; each branch reads all four.
	 */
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
		
		switch (kind) {
			
			case 0: {
				// Kind 0 differs from DispatchTask kind 0: the media period id comes from arg2
				// rather than from the dispatcher, and onMediaPeriodReleased is called.
				eventdispatch.EventDispatcher dispatcher = (eventdispatch.EventDispatcher) target;
				int windowIndex = dispatcher.windowIndex;
				MediaPeriodId mediaPeriodId = (MediaPeriodId) arg2;
				((LoadEventListener) arg1).onMediaPeriodReleased(windowIndex, mediaPeriodId, (mediasource.LoadEventInfo) arg3);
				break;
			}
			case 1: {
				// Kinds 1 and 14 send an error reply with arg1 and arg2 as strings and arg3 as
				// details; kind 14 first takes the reply out of a result holder.
				channels.Reply reply = (channels.Reply) target;
				reply.error((String) arg1, (String) arg2, arg3);
				break;
			}
			case 2: {
				firebaseanalytics.AnalyticsPlugin plugin = (firebaseanalytics.AnalyticsPlugin) target;
				String first = (String) arg1;
				String second = (String) arg2;
				TaskCompletionSource taskSource = (TaskCompletionSource) arg3;
				// Like DispatchTask kind 2 but with two strings: the task source gets null on
				// success or the exception on failure.
				try {
					if (plugin.analytics == null) {
						nullcheck.NullChecks.throwUninitialized("analytics");
						throw null;
					} else {
						com.google.android.gms.internal.measurement.s0_2 client = plugin.analytics.client;
						client.getClass();
						client.a(new com.google.android.gms.internal.measurement.a0_2(client, first, second));
						taskSource.setResult(null);
					}
				} catch (Exception e) {
					taskSource.setException(e);
				}
				break;
			}
			case 3: {
				corechannel.PigeonOptions pigeonOptions = (corechannel.PigeonOptions) arg1;
				TaskCompletionSource taskSource = (TaskCompletionSource) arg3;
				corechannel.CorePlugin plugin = (corechannel.CorePlugin) target;
				plugin.getClass();
				try {
					String apiKey = pigeonOptions.apiKey;
					// Api key and app id are checked before the options and app are built;
					// anything thrown goes to the catch and the task source.
					validation.Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
					String appId = pigeonOptions.appId;
					validation.Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
					firebasecore.AppOptions options = new firebasecore.AppOptions(appId, apiKey, pigeonOptions.databaseUrl, pigeonOptions.trackingId, pigeonOptions.messagingSenderId, pigeonOptions.storageBucket, pigeonOptions.projectId);
					// Looper.prepare throws when the thread already has a looper, and that
					// exception is ignored, so the thread has a looper either way.
					try {
						Looper.prepare();
					} catch (Exception e2) {
					}
					String authDomain = pigeonOptions.authDomain;
					String appName = (String) arg2;
					// A custom auth domain is put in the shared static map under the app name
					// before the app is initialized.
					if (authDomain != null) {
						corechannel.CorePlugin.customAuthDomains.put(appName, authDomain);
					}
					firebasecore.CoreApp app = firebasecore.CoreApp.initialize(options, plugin.context, appName);
					// The result is built by DispatchTask kind 3 on the cached thread pool and
					// awaited here, so this thread blocks until that task completes and a failure
					// there becomes this task's failure.
					TaskCompletionSource resultSource = new TaskCompletionSource();
					FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchTask(plugin, app, resultSource, 3));
					taskSource.setResult((corechannel.AppInitResult) Tasks.await(resultSource.task));
				} catch (Exception e2) {
					taskSource.setException(e2);
				}
				break;
			}
			case 4: {
				// Kind 4 sends onReceivedRequestErrorCompat itself instead of calling an api
				// method: it checks the three arguments are non-null, builds a Pigeon channel from
				// the registrar's messenger and codec, and sends client, web view, request and
				// error as one list, with the reply going to a ReplyHandler that wraps future.
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				webviewflutter.ClientApi api = client.api;
				// getClass() here, as on the registrar below, only forces a NullPointerException
				// for a null reference.
				api.getClass();
				WebView webView = (WebView) arg1;
				nullcheck.NullChecks.requireParameter(webView, "webViewArg");
				WebResourceRequest request = (WebResourceRequest) arg2;
				nullcheck.NullChecks.requireParameter(request, "requestArg");
				webkitcompat.ResourceErrorCompat error = (webkitcompat.ResourceErrorCompat) arg3;
				nullcheck.NullChecks.requireParameter(error, "errorArg");
				proxy.ProxyRegistrar registrar = api.registrar;
				registrar.getClass();
				channels.Codec codec = registrar.getCodec();
				PigeonChannel channel = new PigeonChannel((channels.Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat", codec, null, 3);
				channel.send(futures.FutureUtils.listOf(client, webView, request, error), new webviewflutter.ReplyHandler(18, future));
				break;
			}
			case 5: {
				// Kinds 5 to 9 and 11 forward to the matching api method: 5 to 7 with a
				// CompatClient and 8, 9 and 11 with a PlatformClient.
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				client.api.onReceivedHttpError(client, (WebView) arg1, (WebResourceRequest) arg2, (WebResourceResponse) arg3, future);
				break;
			}
			case 6: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				client.api.onFormResubmission(client, (WebView) arg1, (Message) arg2, (Message) arg3, future);
				break;
			}
			case 7: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(10);
				webviewflutter.CompatClient client = (webviewflutter.CompatClient) target;
				client.api.onReceivedSslError(client, (WebView) arg1, (SslErrorHandler) arg2, (SslError) arg3, future);
				break;
			}
			case 8: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				client.api.onFormResubmission(client, (WebView) arg1, (Message) arg2, (Message) arg3, future);
				break;
			}
			case 9: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				client.api.onReceivedSslError(client, (WebView) arg1, (SslErrorHandler) arg2, (SslError) arg3, future);
				break;
			}
			
			case 10: {
				// Kind 10 repeats kind 4 for the platform client and the non-compat channel name,
				// reading the error from arg3 first.
				WebResourceError error = (WebResourceError) arg3;
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				webviewflutter.ClientApi api = client.api;
				api.getClass();
				WebView webViewArg = (WebView) arg1;
				nullcheck.NullChecks.requireParameter(webViewArg, "webViewArg");
				WebResourceRequest requestArg = (WebResourceRequest) arg2;
				nullcheck.NullChecks.requireParameter(requestArg, "requestArg");
				nullcheck.NullChecks.requireParameter(error, "errorArg");
				proxy.ProxyRegistrar registrar = api.registrar;
				registrar.getClass();
				PigeonChannel channel = new PigeonChannel((channels.Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", registrar.getCodec(), null, 3);
				channel.send(futures.FutureUtils.listOf(client, webViewArg, requestArg, error), new webviewflutter.ReplyHandler(21, future));
				break;
			}
			case 11: {
				webreplies.EmptyReply future = new webreplies.EmptyReply(11);
				webviewflutter.PlatformClient client = (webviewflutter.PlatformClient) target;
				client.api.onReceivedHttpError(client, (WebView) arg1, (WebResourceRequest) arg2, (WebResourceResponse) arg3, future);
				break;
			}
			case 12: {
				// Kind 12 writes a session's Crashlytics metadata: the user id if one is set, the
				// custom keys if any, then the rollouts state file.
				UserMetadata metadata = (UserMetadata) target;
				String userId = (String) ((AtomicMarkableReference) metadata.userId).getReference();
				String sessionId = (String) arg1;
				crashlyticsmeta.MetadataStore store = (crashlyticsmeta.MetadataStore) metadata.store;
				if (userId != null) {
					store.writeUserId(sessionId, (String) ((AtomicMarkableReference) metadata.userId).getReference());
				}
				Map customKeys = (Map) arg2;
				if (!customKeys.isEmpty()) {
					store.writeKeyData(sessionId, customKeys, false);
				}
				List rollouts = (List) arg3;
				File rolloutsFile = store.fileStore.getSessionFile(sessionId, "rollouts-state");
				// An empty rollouts list marks the session file empty and ends the branch without
				// opening a writer.
				if (rollouts.isEmpty()) {
					crashlyticsmeta.MetadataStore.markEmpty(rolloutsFile, "Rollout state is empty for session: " + sessionId);
					break;
				}
				// writer stays null if rolloutsToJson or opening the stream fails first, and the
				// finally passes it to closeOrLog on every path.
				BufferedWriter writer = null;
				try {
					String rolloutsStateString = crashlyticsmeta.MetadataStore.rolloutsToJson(rollouts);
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), crashlyticsmeta.MetadataStore.charset));
					writer.write(rolloutsStateString);
					writer.flush();
				} catch (Exception e) {
					// On failure the rollouts file is removed with safeDelete after the warning.
					Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
					crashlyticsmeta.MetadataStore.safeDelete(rolloutsFile);
				} finally {
					crashlytics.IoUtils.closeOrLog(writer, "Failed to close rollouts state file.");
				}
				break;
			}
			case 13: {
				// Kind 13 schedules a transport event: an unregistered backend name is reported to
				// the callback as an IllegalArgumentException; otherwise the backend decorates the
				// event, it is stored in a critical section and the callback gets null. An
				// exception is logged and passed to the callback.
				transport.TransportTarget transportTarget = (transport.TransportTarget) arg1;
				transportapi.ScheduleCallback callback = (transportapi.ScheduleCallback) arg2;
				transport.TransportEvent event = (transport.TransportEvent) arg3;
				scheduling.Scheduler scheduler = (scheduling.Scheduler) target;
				scheduler.getClass();
				Logger logger = scheduling.Scheduler.LOGGER;
				try {
					backends.Backend backend = scheduler.backendRegistry.get(transportTarget.backendName);
					if (backend == null) {
						String message = "Transport backend '" + transportTarget.backendName + "' is not registered";
						logger.warning(message);
						callback.onSchedule(new IllegalArgumentException(message));
					} else {
						event = ((backendimpl.DecoratingBackend) backend).decorate(event);
						synchronization.Guard guard = scheduler.guard;
						// The work is given the decorated event, so the stored event is the one
						// the backend returned.
						work.ScheduledWork work = new work.ScheduledWork(scheduler, transportTarget, event, 1);
						persistence.EventStore store = (persistence.EventStore) guard;
						store.runCriticalSection(work);
						callback.onSchedule(null);
					}
				} catch (Exception e) {
					logger.warning("Error scheduling event " + e.getMessage());
					callback.onSchedule(e);
				}
				break;
			}
			case 14: {
				channels.Reply reply = (channels.Reply) ((channelresults.ResultHolder) target).result;
				reply.error((String) arg1, (String) arg2, arg3);
				break;
			}
			default: {
				// Any kind outside 0 to 14 sends an error to the sink, with arg3 cast to
				// Exception.
				eventsink.ErrorSink sink = (eventsink.ErrorSink) target;
				sink.sendError((String) arg1, (String) arg2, (Exception) arg3);
				break;
			}
		}
	}
}
