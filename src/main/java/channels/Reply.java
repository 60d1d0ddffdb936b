package channels;

// The result of a method call.
public interface Reply {

    /**
     * Delivers a failure; only the error outcome is declared here.
     */
    void error(String code, String message, Object details);
}
