package result;

// The outcome of connecting to a service: 0 success, 4 sign-in failed, 10 broker failure.
public final class ConnectionStatus {

    /**
     * One of the codes listed above. Other values are stored unchecked.
     */
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{code=" + code + "}";
    }
}
