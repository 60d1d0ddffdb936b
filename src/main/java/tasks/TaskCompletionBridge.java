package tasks;

import app.worker.TaskWorker;
import java.util.concurrent.Executor;

// One listener registration of a task. When the task completes, the bridge runs its listener on its
// executor through TaskWorker kinds 3 to 6. As a listener itself it completes the result task
// held in listener (the continuation mode).
public final class TaskCompletionBridge implements SuccessListener, FailureListener, CompletionCallback {

	public final Object lock;
	/**
	 * Not final. In mode 0 it is null-checked under lock before the cancel callback runs.
	 */
	public Object listener;
	final Executor executor;
	// The TaskWorker kind that delivers: 5 success, 4 failure, 3 completion, 6 success continuation;
	// 0 is the cancel callback, run here.
	final int mode;

	public TaskCompletionBridge(Executor executor, CompletionCallback callback) {
		this(executor, new Object(), callback, 0);
	}

	public TaskCompletionBridge(Executor executor, SuccessListener listener) {
		this(executor, new Object(), listener, 5);
	}

	public TaskCompletionBridge(Executor executor, FailureListener listener) {
		this(executor, new Object(), listener, 4);
	}

	public TaskCompletionBridge(Executor executor, CompletionListener listener) {
		this(executor, new Object(), listener, 3);
	}

	// The continuation is kept in lock and the result task in listener.
	public TaskCompletionBridge(Executor executor, SuccessContinuation continuation, PendingTask result) {
		this(executor, continuation, result, 6);
	}

	private TaskCompletionBridge(Executor executor, Object lock, Object listener, int mode) {
		this.executor = executor;
		this.lock = lock;
		this.listener = listener;
		this.mode = mode;
	}

	void dispatch(Task task) {
		// The cast ties dispatch to PendingTask. Canceled tasks have a null exception, so failure
		// alone cannot detect cancellation.
		boolean canceled = ((PendingTask) task).canceled;
		Exception failure = task.getException();
		boolean succeeded = !canceled && failure == null;
		if (mode == 0) {
			// The cancel callback ignores success and failure. It runs on executor, not on the
			// dispatching thread.
			if (canceled) {
				executor.execute(() -> {
					synchronized (lock) {
						if (listener != null) {
							((CompletionCallback) listener).onCanceled();
						}
					}
				});
			}
		} else if (mode == 6 && !succeeded) {
			// A continuation is never run for an unsuccessful task. Its result task is completed
			// here directly, on the dispatching thread.
			if (canceled) {
				onCanceled();
			} else {
				onFailure(failure);
			}
		} else if (mode == 3 || mode == 6 || (mode == 5 ? succeeded : failure != null)) {
			// Mode 3 always runs, and mode 6 only succeeded here. Mode 5 needs success and mode 4
			// a failure, so a canceled task reaches neither.
			executor.execute(new TaskWorker(task, mode, this));
		}
	}

	@Override
	public void onSuccess(Object result) {
		((PendingTask) listener).setResult(result);
	}

	@Override
	public void onFailure(Exception e) {
		((PendingTask) listener).setException(e);
	}

	@Override
	public void onCanceled() {
		((PendingTask) listener).trySetCanceled();
	}
}
