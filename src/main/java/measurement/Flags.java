/*
 * Flags that return only their defaults: trigger fetch on, trigger delay 10000, boot wait 90.
 */
package measurement;

public final class Flags {
    public static final Flag triggerFetchFlag = new Flag(Boolean.TRUE);
    public static final Flag triggerDelayFlag = new Flag(10000L);
    public static final Flag bootWaitSecondsFlag = new Flag(90);

    private Flags() {
    }
}
