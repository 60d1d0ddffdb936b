/*
 * Interface for asking whether dispatch is needed and for dispatching a task with a context.
 */
package async;

public interface Dispatcher {
    boolean isDispatchNeeded();

    void dispatch(Object context, Runnable task);
}
