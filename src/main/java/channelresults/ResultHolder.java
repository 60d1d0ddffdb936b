package channelresults;

// Holds a method-call result (a channels.Reply) so an error can be delivered to it later.
public final class ResultHolder {

    /**
     * Stored untyped, so it must be cast before error can be called on it.
     */
    public final Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
