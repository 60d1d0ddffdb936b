package crashlytics;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    // Closes c if it is set; a failure to close is logged, not thrown.
    public static void closeOrLog(Closeable c, String message) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // Only IOException is caught; unchecked exceptions from close still propagate.
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
