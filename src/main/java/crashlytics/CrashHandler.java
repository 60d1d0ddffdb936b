package crashlytics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Atomic, so threads can test and set the flag in one step.
 */
public final class CrashHandler {

    // True while an uncaught exception is being handled.
    public final AtomicBoolean handlingException = new AtomicBoolean();
}
