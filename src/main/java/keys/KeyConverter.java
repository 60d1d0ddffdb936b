/*
 * Maps one key object to another, of any type.
 */
package keys;

public interface KeyConverter {
    Object convert(Object key);
}
