package database;

// A location in the database, as handed to write callbacks.
public final class DbReference {
}
