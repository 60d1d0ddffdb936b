package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

// One listener registration of a task. When the task completes, the bridge runs its listener on its
// executor, the way TaskWorker kinds 3 to 6 do. As a listener itself it completes the result task
// held in listener (the continuation mode).
public final class TaskCompletionBridge implements SuccessListener, FailureListener, CompletionCallback {

	public final Object lock;
	public Object listener;
	final Executor executor;
	// 0 cancel callback, 1 success, 2 failure, 3 completion, 4 success continuation
	final int mode;

	public TaskCompletionBridge(Executor executor, CompletionCallback callback) {
		this(executor, new Object(), callback, 0);
	}

	public TaskCompletionBridge(Executor executor, SuccessListener listener) {
		this(executor, new Object(), listener, 1);
	}

	public TaskCompletionBridge(Executor executor, FailureListener listener) {
		this(executor, new Object(), listener, 2);
	}

	public TaskCompletionBridge(Executor executor, CompletionListener listener) {
		this(executor, new Object(), listener, 3);
	}

	// The continuation is kept in lock and the result task in listener.
	public TaskCompletionBridge(Executor executor, SuccessContinuation continuation, PendingTask result) {
		this(executor, continuation, result, 4);
	}

	private TaskCompletionBridge(Executor executor, Object lock, Object listener, int mode) {
		this.executor = executor;
		this.lock = lock;
		this.listener = listener;
		this.mode = mode;
	}

	void dispatch(Task task) {
		boolean canceled = ((PendingTask) task).canceled;
		Exception failure = task.getException();
		boolean succeeded = !canceled && failure == null;
		if (mode == 4) {
			if (succeeded) {
				executor.execute(() -> continueWith(task));
			} else if (canceled) {
				onCanceled();
			} else {
				onFailure(failure);
			}
		} else if (mode == 3 || (mode == 0 ? canceled : mode == 1 ? succeeded : failure != null)) {
			executor.execute(() -> deliver(task));
		}
	}

	// The listener is read and called under lock, so one cleared under the same lock is never called.
	private void deliver(Task task) {
		synchronized (lock) {
			if (listener == null) {
				return;
			}
			switch (mode) {
			case 0 -> ((CompletionCallback) listener).onCanceled();
			case 1 -> ((SuccessListener) listener).onSuccess(task.getResult());
			case 2 -> ((FailureListener) listener).onFailure(task.getException());
			default -> ((CompletionListener) listener).onComplete(task);
			}
		}
	}

	// The result task ends the way the continuation's task ends.
	private void continueWith(Task task) {
		PendingTask next;
		try {
			next = ((SuccessContinuation) lock).then(task.getResult());
		} catch (TaskException e) {
			onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
			return;
		} catch (CancellationException e) {
			onCanceled();
			return;
		} catch (Exception e) {
			onFailure(e);
			return;
		}
		next.addOnSuccessListener(Tasks.EXECUTOR, this);
		next.addOnFailureListener(Tasks.EXECUTOR, this);
		next.listenerQueue.enqueue(new TaskCompletionBridge(Tasks.EXECUTOR, (CompletionCallback) this));
		next.flushListeners();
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
