package synchronization;

/**
 * Serialises the work passed to it through one exclusive lock.
 */
public interface Guard {

    // Runs work under the exclusive lock and returns when it is done.
    void runCriticalSection(Runnable work);
}
