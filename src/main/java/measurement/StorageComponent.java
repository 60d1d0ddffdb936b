/*
 * reset deletes the whole database file by name and must be called on the worker thread.
 */
package measurement;

import support.AppComponent;

/** The local measurement database. */
public final class StorageComponent extends AppComponent {
    public static final String DATABASE = "measurement.db";

    public StorageComponent(MeasurementApp app) {
        super(app);
    }

    public void reset() {
        checkOnWorkerThread();
        app.context.deleteDatabase(DATABASE);
    }
}
