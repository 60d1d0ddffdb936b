package jobs;

public final class JobListener {
    // The job service's JobCallback.
    public final Object callback;

    /**
     * Stored untyped, so the holder must know its real type.
     */
    public JobListener(Object callback) {
        this.callback = callback;
    }
}
