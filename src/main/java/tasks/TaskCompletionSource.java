package tasks;

// The producer side of a task: whoever holds the source completes its task.
public final class TaskCompletionSource {

	/**
	 * One task per source. A second setResult or setException throws.
	 */
	public final PendingTask task = new PendingTask();

	public void setResult(Object r) {
		task.setResult(r);
	}

	public void setException(Exception e) {
		task.setException(e);
	}
}
