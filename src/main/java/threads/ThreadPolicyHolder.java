package threads;

// Settings for running a runnable on a worker thread (TaskWorker kind 12).
public final class ThreadPolicyHolder {

    // When set, network access on the thread kills the process.
    public final boolean detectNetwork;
    /**
     * The handler this policy passes throwables to. It is stored without a null check.
     */
    public final ErrorHandler errorHandler;

    public ThreadPolicyHolder(boolean detectNetwork, ErrorHandler errorHandler) {
        this.detectNetwork = detectNetwork;
        this.errorHandler = errorHandler;
    }
}
