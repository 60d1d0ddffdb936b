/*
 * Runs queued Runnables one at a time on a daemon thread that onInitialize starts. runOnWorker may
 * be called from any thread, and checkOnWorkerThread throws until that thread exists.
 */
package measurement;

import java.util.concurrent.LinkedBlockingQueue;

import support.AppComponent;

/** One worker thread that runs the queued jobs in order. */
public final class WorkerScheduler extends AppComponent {
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private Thread worker;

    public WorkerScheduler(MeasurementApp app) {
        super(app);
    }

    @Override
    public void onInitialize() {
        worker = new Thread(this::loop, "Measurement Worker");
        // As a daemon, the thread, which stays blocked on take, does not keep the JVM alive.
        worker.setDaemon(true);
        worker.start();
    }

    private void loop() {
        while (true) {
            Runnable job;
            try {
                job = queue.take();
            } catch (InterruptedException e) {
                // An interrupt ends the loop and leaves any queued jobs unrun.
                return;
            }
            // A failing job is logged so the thread lives on for the next one.
            try {
                job.run();
            } catch (Throwable t) {
                app.logger.error.logValue(t, "Task exception on worker thread");
            }
        }
    }

    /**
     * Jobs queued before onInitialize wait until the thread starts.
     */
    public void runOnWorker(Runnable r) {
        queue.add(r);
    }

    @Override
    public void checkOnWorkerThread() {
        if (worker == null || Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
