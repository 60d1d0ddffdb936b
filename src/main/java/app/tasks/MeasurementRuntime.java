/*
 * Builds the preference store, consent manager and data store in its constructor, passing each
 * this runtime, then marks all three initialized in one statement. The public check methods only
 * test a component for null.
 */
package app.tasks;

import android.content.Context;

import measurement.Logger;

/** The measurement runtime of DispatchTask: its components, built and initialized here. */
public final class MeasurementRuntime {
    public Logger logger;
    public Context context;
    public PreferenceStore preferences;
    public ConsentManager consentManager;
    public Worker worker;
    private final DataStore dataStore;
    /**
     * Created without a reference to the runtime, unlike the three components built in the
     * constructor.
     */
    private final SessionIdManager sessionIdManager = new SessionIdManager();

    public MeasurementRuntime(Context context, Logger logger, Worker worker) {
        this.context = context;
        this.logger = logger;
        this.worker = worker;
        preferences = new PreferenceStore(this);
        consentManager = new ConsentManager(this);
        dataStore = new DataStore(this);
        // The chained assignment sets the same true on all three, and only after every one of them
        // exists.
        preferences.initialized = consentManager.initialized = dataStore.initialized = true;
    }

    public SessionIdManager getSessionIdManager() {
        return sessionIdManager;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public static void checkLogger(Logger logger) {
        checkCreated(logger);
    }

    public static void checkStore(PreferenceStore store) {
        checkCreated(store);
    }

    public static void checkComponent(ConsentManager component) {
        checkCreated(component);
    }

    /**
     * All three public checks funnel here. They test only for null and throw
     * IllegalStateException; the initialized flags are not consulted.
     */
    private static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
