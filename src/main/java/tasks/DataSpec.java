package tasks;

// Describes the data a load reads; the listeners only pass it on.
public final class DataSpec {
}
