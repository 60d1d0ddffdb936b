/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package database;

public final class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }
}
