/*
 * Holds the RecordProcessor it works with, set once at construction.
 */
package measurement;

public final class RecordWorker {
    public final RecordProcessor processor;

    public RecordWorker(RecordProcessor processor) {
        this.processor = processor;
    }
}
