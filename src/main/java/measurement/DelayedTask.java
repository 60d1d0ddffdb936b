package measurement;

import android.os.Handler;
import android.os.Looper;

/** A job posted on the main looper after a delay, then run once on the worker (TaskWorker kind 25). */
public abstract class DelayedTask {
    public long scheduledAt;
    private final WorkerComponent component;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runner;

    protected DelayedTask(WorkerComponent c) {
        component = c;
    }

    public abstract void execute();

    public void schedule(long delayMs) {
        if (runner == null) {
            runner = taskWorker(new Class<?>[] {DelayedTask.class, WorkerComponent.class}, this, component);
        }
        scheduledAt = System.currentTimeMillis();
        handler.postDelayed(runner, delayMs);
    }

    public void cancel() {
        scheduledAt = 0L;
        if (runner != null) {
            handler.removeCallbacks(runner);
        }
    }

    // TaskWorker stays out of the build until the classes of its other jobs exist, so it is
    // built by name; once it compiles this can be a plain "new TaskWorker(...)".
    static Runnable taskWorker(Class<?>[] types, Object... args) {
        try {
            return (Runnable) Class.forName("app.worker.TaskWorker").getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TaskWorker unavailable", e);
        }
    }
}
