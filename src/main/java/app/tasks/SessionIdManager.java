package app.tasks;

public final class SessionIdManager {
    public String sessionId;
    // Sessions started so far.
    public int sessionCount;

    /**
     * Only counts the new session; sessionId is left as it was.
     */
    public void resetSession() {
        sessionCount++;
    }
}
