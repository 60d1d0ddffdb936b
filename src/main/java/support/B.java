/*
 * Holds only the empty static nested class i_2, and neither declares any members.
 */
package support;

public final class B {
    public static final class i_2 {
    }
}
