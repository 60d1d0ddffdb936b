package tasks;

public final class Tasks {

	public static final TaskExecutor EXECUTOR = new TaskExecutor();

	private Tasks() {
	}
}
