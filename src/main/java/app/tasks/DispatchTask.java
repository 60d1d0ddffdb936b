/*
 * Packs many small, unrelated jobs into one Runnable so they can be handed to executors and
 * schedulers. Each constructor records a kind code and two argument objects, and run switches on
 * kind to cast them back and act on them. Most kinds delegate to the target: consent and session
 * updates on a ConsentManager, screen and connection handling on a DataStore reached through a
 * ClientConnection, task queuing on an AppMetadataStore, lifecycle cleanup, and a reflective
 * activity stop. The default kind drains a QueueWorker. A constructor and the run case it feeds
 * must agree on which slot holds which type, or the casts in run throw ClassCastException.
 */
package app.tasks;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import activity.RecreationCallbacks;
import activity.Recreator;
import async.Dispatcher;
import async.ExceptionHandlers;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import common.ConsentRunner;
import common.TaskRunner;
import context.EmptyContext;
import dispatch.QueueWorker;
import events.EventInterceptor;
import jobs.JobListener;
import measurement.DmaConsent;
import measurement.Logger;
import parcel.ConnectionStatus;
import util.Checks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

// Runs one of several tasks, chosen by kind; payload and target hold its arguments.
public final class DispatchTask implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    /**
     * The second argument is stored in payload and the third in target, the reverse of the
     * parameter names, so callers must order the arguments to match the casts in run; the boolean
     * is not used.
     */
    public DispatchTask(int kind, Object target, Object payload, boolean ignored) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }

    /**
     * Kind 8: run adds the task to the metadata store's pending list. The listener is not kept.
     */
    public DispatchTask(JobListener listener, AppMetadataStore metadataStore, Runnable task) {
        this.kind = 8;
        this.payload = metadataStore;
        this.target = task;
    }

    public DispatchTask(AppMeasurementDynamiteService service, EventInterceptor interceptor) {
        this.kind = 2;
        this.payload = interceptor;
        this.target = service;
    }

    /**
     * Generic form for kinds without a typed constructor, such as 9 to 12 and the queue-draining
     * default.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(ConsentManager manager, Boolean enabled) {
        this.kind = 0;
        this.payload = enabled;
        this.target = manager;
    }

    public DispatchTask(ConsentManager manager, DmaConsent settings) {
        this.kind = 1;
        this.payload = settings;
        this.target = manager;
    }

    public DispatchTask(ClientConnection connection, ComponentName name) {
        this.kind = 6;
        this.payload = name;
        this.target = connection;
    }

    public DispatchTask(ClientConnection connection, ConnectionStatus status) {
        this.kind = 7;
        this.payload = status;
        this.target = connection;
    }

    public DispatchTask(DataStore dataStore, ScreenInfo screen) {
        this.kind = 5;
        this.payload = screen;
        this.target = dataStore;
    }

    @Override
    public final void run() {
        // Case order does not matter here: case 12 follows default yet runs only when kind is 12.
        switch (this.kind) {
            case 11:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            case 10:
                ((RecreationCallbacks) this.payload).token = this.target;
                return;
            case 9: {
                JobListener listener = (JobListener) this.payload;
                // Logs before notifying the job callback, so the message appears even if
                // onJobFinished throws.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallback) listener.callback).onJobFinished((JobParameters) this.target);
                return;
            }
            case 8: {
                AppMetadataStore metadataStore = (AppMetadataStore) this.payload;
                // The readiness and worker-thread checks come before the lazily created list is
                // touched, so the list is only used once both checks have passed.
                metadataStore.verifyReady();
                metadataStore.getWorker().ensureWorkerThread();
                if (metadataStore.pendingTasks == null) {
                    metadataStore.pendingTasks = new ArrayList();
                }
                metadataStore.pendingTasks.add((Runnable) this.target);
                metadataStore.runPendingTasks();
                return;
            }
            case 7: {
                DataStore store = ((ClientConnection) this.target).dataStore;
                // The old service reference is dropped before any retry, so other code sees no
                // service until a reconnect succeeds.
                store.service = null;
                // An error code of 7777 schedules a retry on a single-thread scheduler, created on
                // first use, after the delay in FeatureFlags.serviceRetryDelay in milliseconds.
                // Any other code goes straight to handleConnectionFailure.
                if (((ConnectionStatus) this.payload).errorCode == 7777) {
                    if (store.scheduler == null) {
                        store.scheduler = Executors.newScheduledThreadPool(1);
                    }
                    store.scheduler.schedule(new TaskRunner(this, 27), ((Long) FeatureFlags.serviceRetryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                store.handleConnectionFailure();
                return;
            }
            case 6:
                ((ClientConnection) this.target).dataStore.handleServiceDisconnected((ComponentName) this.payload);
                return;
            case 5: {
                DataStore dataStore = (DataStore) this.target;
                RemoteService service = dataStore.service;
                MeasurementRuntime runtime = (MeasurementRuntime) dataStore.runtime;
                // With no bound service, the failure is only logged and the screen update is
                // dropped.
                if (service == null) {
                    Logger logger = runtime.logger;
                    MeasurementRuntime.checkLogger(logger);
                    logger.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) this.payload;
                    // A null screen is still sent, as id 0 with null name and class, which clears
                    // the current screen on the service side.
                    if (screen == null)
                        service.setCurrentScreen(0L, null, null, runtime.context.getPackageName());
                    else
                        service.setCurrentScreen(screen.id, screen.name, screen.className, runtime.context.getPackageName());
                    // markActive runs only after a successful call; a RemoteException skips it and
                    // is logged.
                    dataStore.markActive();
                    return;
                }
                catch (RemoteException exception) {
                    Logger logger = ((MeasurementRuntime) dataStore.runtime).logger;
                    MeasurementRuntime.checkLogger(logger);
                    logger.error.logValue(exception, "Failed to send current screen to the service");
                    return;
                }
            }
            case 4: {
                MeasurementRuntime runtime = (MeasurementRuntime) ((ConsentManager) this.target).runtime;
                SessionIdManager sessionManager = runtime.getSessionIdManager();
                String current = sessionManager.sessionId;
                String value = (String) this.payload;
                // A reset happens only when an earlier id exists and differs. For example, "a" to
                // "b" resets, "a" to "a" does not, and null to "b" only stores the id. The new id
                // is stored before resetSession runs.
                int changed = current != null && !current.equals(value) ? 1 : 0;
                sessionManager.sessionId = value;
                if (changed == 1)
                    runtime.getSessionIdManager().resetSession();
                return;
            }
            case 3: {
                ConsentManager manager = (ConsentManager) this.target;
                manager.ensureWorkerThread();
                // On API levels below R, the sessions are ignored and nothing is queued or
                // processed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PreferenceStore prefs = ((MeasurementRuntime) manager.runtime).preferences;
                    MeasurementRuntime.checkStore(prefs);
                    SparseArray sessions = prefs.getSessionTimestamps();
                    for (ClientSession session : (List<ClientSession>) this.payload) {
                        int sessionId = session.id;
                        // A session is queued if its id has no stored timestamp or the stored one
                        // is older. With stored {5: 100}, session 5 at 150 is queued, while
                        // session 5 at 100 is skipped.
                        if (!sessions.contains(sessionId) || (Long) sessions.get(sessionId) < session.timestamp)
                            manager.getPendingSessions().add(session);
                    }
                    // Called once after the loop, so all new sessions are processed in one batch.
                    manager.processPendingSessions();
                }
                return;
            }
            case 2: {
                ConsentManager manager = ((AppMeasurementDynamiteService) this.target).f.consentManager;
                MeasurementRuntime.checkComponent(manager);
                manager.ensureWorkerThread();
                manager.ensureInitialized();
                EventInterceptor current = manager.eventInterceptor;
                EventInterceptor interceptor = (EventInterceptor) this.payload;
                // The interceptor can be set once: passing the same instance again passes, and a
                // different one is accepted only while none is set; otherwise checkState receives
                // false.
                if (interceptor != current)
                    Checks.checkState("EventInterceptor already set.", current == null);

                manager.eventInterceptor = interceptor;
                return;
            }
            case 1: {
                ConsentRunner runner = (ConsentManager) this.target;
                MeasurementRuntime runtime = (MeasurementRuntime) runner.runtime;
                PreferenceStore prefs = runtime.preferences;
                MeasurementRuntime.checkStore(prefs);
                prefs.ensureWorkerThread();
                prefs.ensureWorkerThread();
                // The stored DMA settings are read as a string and parsed, so they can be compared
                // with the incoming settings by source precedence.
                DmaConsent stored = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                DmaConsent incoming = (DmaConsent) this.payload;
                // canOverride decides whether the incoming source may replace the stored one; if
                // not, nothing is written and only a warning with the proposed source is logged.
                boolean changed = ConsentSettings.canOverride(incoming.source, stored.source);
                Logger logger = runtime.logger;
                if (changed) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", incoming.encoded);
                    // apply writes asynchronously; the rest of this case runs without waiting for
                    // the write to finish.
                    editor.apply();
                    MeasurementRuntime.checkLogger(logger);
                    logger.info.logValue(incoming, "Setting DMA consent(FE)");
                    MeasurementRuntime measurement = (MeasurementRuntime) runner.runtime;
                    boolean enabled = measurement.getDataStore().isEnabled();
                    DataStore dataStore = measurement.getDataStore();
                    // If the data store is enabled, a ServiceTask of kind 1 is queued. Otherwise a
                    // record built with createRecord(false) is queued, but only when the store
                    // reports it is available; if it is not, nothing is sent.
                    if (enabled) {
                        dataStore.ensureWorkerThread();
                        dataStore.ensureInitialized();
                        dataStore.enqueue(new ServiceTask(dataStore, 1));
                        return;
                    }
                    dataStore.ensureWorkerThread();
                    dataStore.ensureInitialized();
                    if (dataStore.isAvailable()) {
                        ExtendedRecord record = dataStore.createRecord(false);
                        dataStore.enqueue(new RecordTask(dataStore, record));
                        return;
                    }
                    return;
                }
                MeasurementRuntime.checkLogger(logger);
                logger.warn.logValue(incoming.source, "Lower precedence consent source ignored, proposed source");
                return;
            }
            case 0:
                ((ConsentManager) this.target).updateEnabled((Boolean) this.payload, true);
                return;
            default: {
                // Runs queued tasks; after 16 in a row, hands the worker back to the dispatcher if it asks for it.
                QueueWorker worker = (QueueWorker) this.target;
                // The counter is never reset, so from the 16th task onward every further task
                // checks isDispatchNeeded. Exceptions go to the handler and the loop goes on. When
                // dispatching, payload already holds the next task, so the rerun of this same
                // object starts with it. The loop ends when nextTask returns null.
                int sliceCount = 0;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable thrown) {
                        ExceptionHandlers.handleException(EmptyContext.INSTANCE, thrown);
                    }
                    Runnable runnable = worker.nextTask();
                    if (runnable == null)
                        return;

                    this.payload = runnable;
                    sliceCount++;
                    if (sliceCount >= 16) {
                        Dispatcher dispatcher = worker.dispatcher;
                        if (dispatcher.isDispatchNeeded()) {
                            dispatcher.dispatch(worker, this);
                            return;
                        }
                    }
                }
            }
            case 12:
                try {
                    // performStopWithReason is preferred when it was resolved (non-null);
                    // otherwise performStop is called with only the target and false.
                    Method method = Recreator.performStopWithReason;
                    Object receiver = this.payload;
                    if (method != null) {
                        method.invoke(receiver, this.target, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    Recreator.performStop.invoke(receiver, this.target, Boolean.FALSE);
                    return;
                }
                catch (RuntimeException ex) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed silently.
                    if (ex.getClass() == RuntimeException.class && ex.getMessage() != null && ex.getMessage().startsWith("Unable to stop"))
                        throw ex;

                    return;
                }
                catch (Throwable ex) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", ex);
                    return;
                }
        }
    }
}
