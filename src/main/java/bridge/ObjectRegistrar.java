/*
 * Marker interface with no methods for implementers to provide.
 */
package bridge;

public interface ObjectRegistrar {
}
