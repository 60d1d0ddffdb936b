package core;

import tasks.TaskCompletionSource;

// The source of the task that a database write completes.
public final class CompletionHolder {

    /**
     * Final, so the holder always completes the same source.
     */
    public final TaskCompletionSource source;

    public CompletionHolder(TaskCompletionSource source) {
        this.source = source;
    }
}
