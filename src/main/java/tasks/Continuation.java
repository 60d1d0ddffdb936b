/*
 * Turns a finished task into a value and may throw any Exception.
 */
package tasks;

public interface Continuation {
	Object apply(Task task) throws Exception;
}
