/*
 * A red-black tree node; empty leaves report isEmpty true and size 0.
 */
package sortedmap;

public interface Node {
    Object getKey();

    Object getValue();

    Node getLeft();

    Node getRight();

    boolean isEmpty();

    boolean isRed();

    int size();
}
