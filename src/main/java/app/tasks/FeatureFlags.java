package app.tasks;

import measurement.Flag;

/**
 * The retry delay below defaults to 10 seconds.
 */
public final class FeatureFlags {
    // Milliseconds before a service bind that failed with code 7777 is tried again.
    public static final Flag serviceRetryDelay = new Flag(10000L);
}
