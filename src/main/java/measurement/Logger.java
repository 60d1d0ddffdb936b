/*
 * Holds one LogChannel per log level, each built with an android.util.Log priority constant;
 * notice and info share Log.INFO, so they are built alike.
 */
package measurement;

import android.util.Log;

import app.tasks.LogChannel;
import support.AppComponent;

public final class Logger extends AppComponent {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    // Android has no NOTICE level.
    public final LogChannel notice = new LogChannel(Log.INFO);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public Logger(MeasurementApp app) {
        super(app);
    }
}
