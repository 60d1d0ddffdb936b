package common;

// A period of a timeline, filled by Timeline.getPeriod.
public final class TimelinePeriod {

    /**
     * Mutable, so one instance can be reused across getPeriod calls.
     */
    public Object uid;
    public int windowIndex;
}
