package tasks;

import java.util.concurrent.Executor;

// The outcome of work that completes later; PendingTask is the only implementation.
public abstract class Task {

	// Throws IllegalStateException while pending, CancellationException if canceled and
	// TaskException (wrapping the failure) if the task failed.
	public abstract Object getResult();

	// The failure, or null after success or cancellation.
	public abstract Exception getException();

	/**
	 * Both add methods return this task, so calls chain. Listeners run on the given executor.
	 */
	public abstract Task addOnSuccessListener(Executor executor, SuccessListener listener);

	public abstract Task addOnFailureListener(Executor executor, FailureListener listener);
}
