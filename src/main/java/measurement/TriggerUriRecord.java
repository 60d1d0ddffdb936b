/*
 * Holds one trigger URI string, fixed at construction.
 */
package measurement;

public final class TriggerUriRecord {
    public final String uri;

    public TriggerUriRecord(String uri) {
        this.uri = uri;
    }
}
