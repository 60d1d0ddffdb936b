/*
 * A ValueNode whose isRed is always false, which marks it black in the tree.
 */
package sortedmap;

public final class BlackNode extends ValueNode {
    public BlackNode(Object key, Object value, Node left, Node right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return false;
    }
}
