/*
 * Maps a successful result to a further PendingTask and may throw any Exception.
 */
package tasks;

public interface SuccessContinuation {
	PendingTask then(Object result) throws Exception;
}
