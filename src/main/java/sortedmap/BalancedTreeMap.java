/*
 * Looks up keys by descending from root with comparator, going left on smaller and right on
 * larger, until it finds an equal key or an empty node; every method reads root, so root must be a
 * Node, with EmptyNode.INSTANCE for an empty map.
 */
package sortedmap;

import java.util.Comparator;

// A read-only sorted map over a red-black tree.
public final class BalancedTreeMap {
    public final Node root;
    public final Comparator comparator;

    public BalancedTreeMap(Node root, Comparator comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    public Object get(Object key) {
        Node node = find(key);
        // Returns null both for a missing key and for a stored null value; containsKey tells the
        // two apart.
        return node == null ? null : node.getValue();
    }

    public boolean containsKey(Object key) {
        return find(key) != null;
    }

    public int size() {
        return root.size();
    }

    public boolean isEmpty() {
        return root.isEmpty();
    }

    private Node find(Object key) {
        Node node = root;
        while (!node.isEmpty()) {
            int c = comparator.compare(key, node.getKey());
            if (c == 0) {
                return node;
            }
            node = c < 0 ? node.getLeft() : node.getRight();
        }
        return null;
    }
}
