package tasks;

// Told only when the task it listens to is canceled.
public interface CompletionCallback {
	/**
	 * Runs on the bridge's executor while holding the bridge's lock.
	 */
	void onCanceled();
}
