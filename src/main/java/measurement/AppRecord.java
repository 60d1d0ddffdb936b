package measurement;

/** What is known of one app: its last data, or that the last record came without any. */
public final class AppRecord {
    public Object data;
    /**
     * Set when the last record came without data. In that case data is not from that record.
     */
    public boolean missing;
}
