package database;

// An error reported by the database server.
public final class DbError {

    public final String message;

    /**
     * The message is stored as given and is not checked for null.
     */
    public DbError(String message) {
        this.message = message;
    }
}
