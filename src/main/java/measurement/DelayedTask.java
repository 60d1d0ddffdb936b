package measurement;

import android.os.Handler;
import android.os.Looper;

import app.worker.TaskWorker;

/** A job posted on the main looper after a delay, then run once on the worker (TaskWorker kind 25). */
public abstract class DelayedTask {
    public long scheduledAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runner;

    protected DelayedTask(WorkerComponent c) {
        runner = new TaskWorker(this, c);
    }

    public abstract void execute();

    public void schedule(long delayMs) {
        // Records the post time. Calling this again posts a second run without removing the first.
        scheduledAt = System.currentTimeMillis();
        handler.postDelayed(runner, delayMs);
    }

    public void cancel() {
        // 0 marks the task as not scheduled.
        scheduledAt = 0L;
        handler.removeCallbacks(runner);
    }
}
