package common;

import app.tasks.ClientConnection;
import app.tasks.DispatchTask;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * target is cast only when run, so a wrong type fails there, not here.
     */
    public TaskRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 27, the only one used: the delayed retry of a failed service bind (DispatchTask kind 7).
        if (kind == 27) {
            ((ClientConnection) ((DispatchTask) target).target).dataStore.reconnect();
        }
    }
}
