package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.DispatchTask;
import async.Dispatcher;

/** Runs submitted tasks in order, one drain at a time, on threads the dispatcher provides. */
public final class QueueWorker {
    public final Dispatcher dispatcher;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /**
     * True while one drain owns the queue, so at most one DispatchTask is out at a time.
     */
    private final AtomicBoolean draining = new AtomicBoolean();

    public QueueWorker(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void submit(Runnable task) {
        queue.add(task);
        // Only the caller that flips draining from false to true dispatches. Others only enqueue,
        // and the running drain picks their task up.
        if (draining.compareAndSet(false, true)) {
            Runnable first = queue.poll();
            if (first == null) {
                // Another drain already took the task, so the claim is released.
                draining.set(false);
            } else {
                dispatcher.dispatch(this, new DispatchTask(this, 13, first));
            }
        }
    }

    // Null ends the drain; a task added meanwhile is taken unless another drain claimed it.
    public Runnable nextTask() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            // The flag is cleared before the recheck, so a task added after the empty poll is not
            // stranded: either its submitter or this loop claims it.
            draining.set(false);
            if (queue.isEmpty() || !draining.compareAndSet(false, true)) {
                return null;
            }
        }
    }
}
