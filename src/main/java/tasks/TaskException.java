package tasks;

// Unchecked wrapper of a task failure or of a checked exception thrown by a continuation.
public final class TaskException extends RuntimeException {

	/**
	 * Unchecked, so getResult can throw it without a throws clause.
	 */
	public TaskException(Throwable cause) {
		super(cause);
	}
}
