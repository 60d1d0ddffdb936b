/*
 * Looks up two overloads of a hidden ActivityThread method by reflection once, when the class
 * loads, and makes each accessible. The lookups are independent, so either can succeed without the
 * other.
 */
package activity;

import android.os.IBinder;

import java.lang.reflect.Method;

/** ActivityThread's stop methods, found by reflection; null where this platform lacks one. */
public final class Recreator {
    public static Method performStopWithReason;
    public static Method performStop;

    static {
        // Any Throwable, such as a missing class or method or a refused setAccessible, leaves this
        // field null, so callers must null-check before invoking.
        try {
            performStopWithReason = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class);
            performStopWithReason.setAccessible(true);
        } catch (Throwable t) {
            performStopWithReason = null;
        }
        // Tried on its own, so a failure of the three-argument lookup does not block the
        // two-argument one.
        try {
            performStop = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            performStop.setAccessible(true);
        } catch (Throwable t) {
            performStop = null;
        }
    }
}
