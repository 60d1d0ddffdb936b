/*
 * An empty marker interface with no methods to implement.
 */
package support;

public interface OptionsListener {
}
