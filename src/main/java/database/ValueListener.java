/*
 * Callback that is handed a Snapshot of a location's data through onDataChange.
 */
package database;

public interface ValueListener {
    void onDataChange(Snapshot snapshot);
}
