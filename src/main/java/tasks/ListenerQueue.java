package tasks;

import java.util.ArrayDeque;

// The listeners of one task, each dispatched once, in the order added.
public final class ListenerQueue {

	private final ArrayDeque<TaskCompletionBridge> queue = new ArrayDeque<>();

	public void enqueue(TaskCompletionBridge b) {
		synchronized (queue) {
			queue.add(b);
		}
	}

	// Called only once the task is complete; the lock is not held while dispatching.
	public void flush(Task t) {
		while (true) {
			TaskCompletionBridge b;
			synchronized (queue) {
				// Polling one at a time also flushes listeners added during dispatch. Each is
				// removed before it runs.
				b = queue.poll();
			}
			if (b == null) {
				return;
			}
			b.dispatch(t);
		}
	}
}
