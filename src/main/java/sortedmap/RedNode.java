/*
 * A ValueNode whose isRed is always true, which marks it red in the tree.
 */
package sortedmap;

public final class RedNode extends ValueNode {
    public RedNode(Object key, Object value, Node left, Node right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return true;
    }
}
