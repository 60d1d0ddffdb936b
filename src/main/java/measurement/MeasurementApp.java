package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import support.AppComponent;
import wrappers.PackageWrapper;

/** The measurement runtime: its components, built here and finished by start-up on the worker. */
public final class MeasurementApp implements WorkerComponent {
    public final Context context;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final MeasurementConfig config;
    public final Logger logger;
    public final WorkerScheduler scheduler;
    public final MeasurementUtils utils;
    public final MeasurementPrefs prefs;
    public final EventCoordinator coordinator;
    public final SessionManager sessionManager;
    public final long firstOpenTime;
    /**
     * These stay null until start-up creates them; the getters below throw until then.
     */
    public DeviceInfo deviceInfo;
    public AppMetadata appMetadata;
    public StorageComponent storage;
    public ServiceClient serviceClient;
    public TriggerComponent triggers;
    public int componentCount;
    public boolean started;

    /**
     * Logger is created and initialized before the scheduler because the worker loop logs failing
     * jobs through app.logger.error.
     */
    public MeasurementApp(Context context) {
        this.context = context;
        config = new MeasurementConfig(this);
        logger = new Logger(this);
        logger.initialize();
        scheduler = new WorkerScheduler(this);
        scheduler.initialize();
        // utils and prefs are initialized by start-up, on the worker.
        utils = new MeasurementUtils(this);
        prefs = new MeasurementPrefs(this);
        coordinator = new EventCoordinator(this);
        coordinator.initialize();
        sessionManager = new SessionManager(this);
        sessionManager.initialize();
        // Wall-clock time taken once, when this object is built.
        firstOpenTime = System.currentTimeMillis();
        // Start-up counts nine more steps: device info, metadata, storage, service client, utils,
        // prefs, metadata init, triggers created and initialized.
        componentCount = initializedCount.get() + 9;
    }

    public static void checkInitialized(AppComponent c) {
        if (c == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!c.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /**
     * Same check as checkInitialized.
     */
    public static void checkActive(AppComponent c) {
        checkInitialized(c);
    }

    /**
     * Checks only that the component exists; it may not be initialized yet.
     */
    public static void checkCreated(Object c) {
        if (c == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPresent(Object c) {
        checkCreated(c);
    }

    /**
     * Needs an initialized component, unlike getDatabase and getRemoteService, which only need it
     * to exist.
     */
    public AppMetadata getAppMetadata() {
        checkActive(appMetadata);
        return appMetadata;
    }

    public StorageComponent getDatabase() {
        checkCreated(storage);
        return storage;
    }

    public ServiceClient getRemoteService() {
        checkCreated(serviceClient);
        return serviceClient;
    }

    // Needs both network permissions, and a receiver and service to upload through unless the
    // app is instant or this is the service's own process.
    public boolean canUpload() {
        return utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageWrapper.of(context).isInstantApp() || config.isServiceProcess()
                        || MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context));
    }

    /**
     * Defaults to true when the key was never written. It goes through getPreferences, so it
     * throws unless called on the worker.
     */
    public boolean isEnabled() {
        return prefs.getPreferences().getBoolean("measurement_enabled", true);
    }

    /**
     * Only the scheduler is checked, so this passes as soon as the worker thread exists.
     */
    @Override
    public void verify() {
        checkInitialized(scheduler);
    }

    @Override
    public WorkerScheduler getScheduler() {
        return scheduler;
    }
}
