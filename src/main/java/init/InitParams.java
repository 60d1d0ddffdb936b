package init;

/** Start-up input: an optional launch config and the start time. */
public final class InitParams {
    public final Object config;
    public final long startTime;

    /**
     * config is null when there is no launch config.
     */
    public InitParams(Object config, long startTime) {
        this.config = config;
        this.startTime = startTime;
    }
}
