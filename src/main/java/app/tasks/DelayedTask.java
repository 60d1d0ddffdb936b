/*
 * Defers a consent write: it captures a manager, settings, a timestamp and a flag, and when run
 * calls prepareConsent and then storeConsent on the manager. Kind 0 passes true as storeConsent's
 * third argument, and every other kind passes false. Both constructor branches assign the same
 * four fields.
 */
package app.tasks;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final ConsentSettings source;
    public final long timestamp;
    public final boolean flag;
    public final ConsentManager owner;

    public DelayedTask(ConsentManager manager, ConsentSettings source, long timestamp, boolean flag, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.source = source;
                this.timestamp = timestamp;
                this.flag = flag;
                this.owner = manager;
                return;
            default:
                this.source = source;
                this.timestamp = timestamp;
                this.flag = flag;
                this.owner = manager;
        }
    }

    @Override
    public void run() {
        // Only the boolean given to storeConsent depends on kind; the call order, prepare then
        // store, is the same in both branches.
        switch (this.kind) {
            case 0:
                this.owner.prepareConsent(this.source);
                this.owner.storeConsent(this.source, this.timestamp, true, this.flag);
                return;
            default:
                this.owner.prepareConsent(this.source);
                this.owner.storeConsent(this.source, this.timestamp, false, this.flag);
        }
    }
}
