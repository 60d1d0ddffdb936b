/*
 * Keeps a process-wide registry of named apps in a static HashMap, which initialize and getDefault
 * lock while they use it. Each app holds its options, a deleted flag and a data-collection switch.
 * isDataCollectionEnabled refuses to answer once the app is deleted.
 */
package firebasecore;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// A named app with its options; initialize registers it by name.
public final class CoreApp {

    public static final Map<String, CoreApp> apps = new HashMap<>();

    public final String name;
    public final AppOptions options;
    public final AtomicBoolean deleted = new AtomicBoolean();
    /**
     * volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean dataCollectionEnabled = true;

    private CoreApp(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    // The context is not kept: nothing here reads it. A name already taken is refused.
    public static CoreApp initialize(AppOptions options, Context context, String name) {
        synchronized (apps) {
            if (apps.containsKey(name)) {
                throw new IllegalStateException("App named " + name + " already exists");
            }
            CoreApp app = new CoreApp(name, options);
            // The check and the put happen under the same lock, so two racing calls with one name
            // cannot both register.
            apps.put(name, app);
            return app;
        }
    }

    public static CoreApp getDefault() {
        synchronized (apps) {
            // The default app is simply the entry under "[DEFAULT]", which exists only if
            // initialize was called with that name.
            CoreApp app = apps.get("[DEFAULT]");
            if (app == null) {
                throw new IllegalStateException("Default app is not initialized");
            }
            return app;
        }
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public boolean isDataCollectionEnabled() {
        // Throws IllegalStateException once deleted is set, even though the switch value is still
        // stored.
        checkNotDeleted();
        return dataCollectionEnabled;
    }
}
