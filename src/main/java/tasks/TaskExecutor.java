package tasks;

import java.util.concurrent.Executor;

// Runs each runnable at once on the calling thread.
public final class TaskExecutor implements Executor {

	@Override
	public void execute(Runnable r) {
		// Listeners given this executor run on whichever thread dispatches them.
		r.run();
	}
}
