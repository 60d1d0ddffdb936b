/*
 * Callback given the completed Task itself, so it can inspect the outcome.
 */
package tasks;

public interface CompletionListener {
	void onComplete(Task task);
}
