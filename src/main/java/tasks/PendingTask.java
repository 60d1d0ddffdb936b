/*
 * Guards complete, result and exception with lock; each completion happens under the lock, and
 * listenerQueue is flushed afterwards, outside the lock, by whichever call completes the task or
 * adds a listener.
 */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

// A task completed once, by setResult, setException or trySetCanceled; its listeners are
// dispatched after completion, and at once when added to a completed task.
public final class PendingTask extends Task {

	public final ListenerQueue listenerQueue = new ListenerQueue();
	/**
	 * Volatile because TaskCompletionBridge.dispatch and Tasks.await read it without taking lock.
	 */
	public volatile boolean canceled;

	private final Object lock = new Object();
	private boolean complete;
	private Object result;
	private Exception exception;

	@Override
	public Object getResult() {
		synchronized (lock) {
			if (!complete) {
				throw new IllegalStateException("Task is not yet complete");
			}
			if (canceled) {
				throw new CancellationException("Task is already canceled.");
			}
			if (exception != null) {
				throw new TaskException(exception);
			}
			return result;
		}
	}

	@Override
	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	public void setResult(Object r) {
		complete(r, null);
	}

	public void setException(Exception e) {
		complete(null, e);
	}

	private void complete(Object r, Exception e) {
		synchronized (lock) {
			// A second completion through setResult or setException throws here, while
			// trySetCanceled instead returns false.
			if (complete) {
				throw new IllegalStateException("Task is already complete");
			}
			complete = true;
			result = r;
			exception = e;
		}
		// Flushing after leaving lock means listener code never runs while the lock is held.
		flushListeners();
	}

	public boolean trySetCanceled() {
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			canceled = true;
		}
		flushListeners();
		return true;
	}

	public void flushListeners() {
		synchronized (lock) {
			if (!complete) {
				return;
			}
		}
		listenerQueue.flush(this);
	}

	@Override
	public Task addOnSuccessListener(Executor e, SuccessListener l) {
		// Enqueuing before the flush matters: if completion lands between the two steps, one of
		// the two flushes still finds this entry, and ListenerQueue polls each entry only once, so
		// the entry is never dispatched twice.
		listenerQueue.enqueue(new TaskCompletionBridge(e, l));
		flushListeners();
		return this;
	}

	@Override
	public Task addOnFailureListener(Executor e, FailureListener l) {
		listenerQueue.enqueue(new TaskCompletionBridge(e, l));
		flushListeners();
		return this;
	}
}
