package async;

public final class ExceptionHandlers {
    // Reports to the current thread's uncaught-exception handler without throwing.
    public static void handleException(Object context, Throwable t) {
        // The context argument is not read.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }
}
