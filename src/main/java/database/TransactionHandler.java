package database;

/**
 * Receives a transaction's outcome. Check error and committed before reading the snapshot.
 */
public interface TransactionHandler {
    // error is null and snapshot holds the new value when committed.
    void onComplete(DbError error, boolean committed, Snapshot snapshot);
}
