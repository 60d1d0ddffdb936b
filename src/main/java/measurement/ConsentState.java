/*
 * Three states; nulls map to UNINITIALIZED, which consent merges skip.
 */
package measurement;

public enum ConsentState {
    UNINITIALIZED,
    GRANTED,
    DENIED
}
