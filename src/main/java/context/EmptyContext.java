/*
 * Single-constant enum, so INSTANCE is its one shared value.
 */
package context;

public enum EmptyContext {
    INSTANCE
}
