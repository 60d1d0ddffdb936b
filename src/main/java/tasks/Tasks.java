package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {

	public static final TaskExecutor EXECUTOR = new TaskExecutor();

	private Tasks() {
	}

	// Blocks until task completes and returns its result; a failure is thrown as its cause wrapped
	// in ExecutionException, a cancellation as CancellationException.
	public static Object await(Task task) throws ExecutionException, InterruptedException {
		PendingTask pending = (PendingTask) task;
		CountDownLatch done = new CountDownLatch(1);
		task.addOnSuccessListener(EXECUTOR, r -> done.countDown());
		task.addOnFailureListener(EXECUTOR, x -> done.countDown());
		// A cancel callback too, since success and failure listeners never run for a canceled
		// task.
		pending.listenerQueue.enqueue(new TaskCompletionBridge(EXECUTOR, (CompletionCallback) done::countDown));
		// enqueue alone does not dispatch. This flush covers a task that was already complete.
		pending.flushListeners();
		done.await();
		if (pending.canceled) {
			throw new CancellationException("Task is already canceled.");
		}
		if (task.getException() != null) {
			throw new ExecutionException(task.getException());
		}
		return task.getResult();
	}
}
