package sync;

import core.CompletionHolder;
import database.DbError;
import database.DbException;

// Receives the server's reply to an on-disconnect request and completes the caller's task on the
// repo's thread, like TaskWorker kind 23. The path is not needed for the reply.
public final class OnDisconnectListener {

    private final Repo repo;
    private final CompletionHolder holder;

    public OnDisconnectListener(Repo repo, Path path, CompletionHolder holder) {
        this.repo = repo;
        this.holder = holder;
    }

    public void onRequestResult(String status, String message) {
        DbError error = "ok".equals(status) ? null : new DbError(message);
        repo.scheduleNow(() -> {
            if (error != null) {
                holder.source.setException(new DbException("Database error: " + error.message));
            } else {
                holder.source.setResult(null);
            }
        });
    }
}
