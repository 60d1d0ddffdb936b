package sync;

import app.worker.TaskWorker;
import core.CompletionHolder;
import database.DbError;

// Receives the server's reply to an on-disconnect request and completes the caller's task on the
// repo's thread through TaskWorker kind 23. The path is not needed for the reply.
public final class OnDisconnectListener {

    private final Repo repo;
    private final CompletionHolder holder;

    public OnDisconnectListener(Repo repo, Path path, CompletionHolder holder) {
        this.repo = repo;
        this.holder = holder;
    }

    public void onRequestResult(String status, String message) {
        // Any status other than "ok" completes with a DbError carrying message. Completion is
        // posted to the repo thread, not run here.
        repo.scheduleNow(new TaskWorker(holder, "ok".equals(status) ? null : new DbError(message), null));
    }
}
