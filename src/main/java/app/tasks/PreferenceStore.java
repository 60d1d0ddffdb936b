/*
 * Reads and writes the measurement preferences file, opened in private mode through the runtime's
 * context. Session timestamps live there as one string: getSessionTimestamps parses it into a
 * SparseArray, and setSessionTimestamps rebuilds the string and saves it.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import common.ConsentRunner;
import measurement.MeasurementPrefs;

/** The measurement preferences file, as DispatchTask reads and writes it. */
public final class PreferenceStore extends ConsentRunner {
    public PreferenceStore(MeasurementRuntime runtime) {
        super(runtime);
    }

    public SharedPreferences getPreferences() {
        return ((MeasurementRuntime) runtime).context.getSharedPreferences(MeasurementPrefs.FILE, Context.MODE_PRIVATE);
    }

    // The last timestamp of each client session, kept as "id=timestamp" pairs joined with ",".
    public SparseArray<Long> getSessionTimestamps() {
        SparseArray<Long> out = new SparseArray<>();
        // An empty or missing value splits to a single empty string, which has no '=' and gives an
        // empty map. "3=100,7=200" gives {3:100, 7:200}, and a repeated id keeps its last value.
        for (String pair : getPreferences().getString("session_timestamps", "").split(",")) {
            int eq = pair.indexOf('=');
            // Requiring eq > 0 skips pairs with an empty id such as "=5". A non-numeric part
            // throws NumberFormatException.
            if (eq > 0) {
                out.put(Integer.parseInt(pair.substring(0, eq)), Long.parseLong(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    public void setSessionTimestamps(SparseArray<Long> timestamps) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < timestamps.size(); i++) {
            // SparseArray walks its keys in ascending order, so the saved string is sorted by id.
            // An empty array saves "".
            text.append(i == 0 ? "" : ",").append(timestamps.keyAt(i)).append('=').append(timestamps.valueAt(i));
        }
        getPreferences().edit().putString("session_timestamps", text.toString()).apply();
    }
}
