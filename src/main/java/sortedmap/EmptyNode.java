/*
 * The shared empty leaf: its children are itself, its size is 0 and its colour is black, so
 * recursive size sums and BalancedTreeMap.find stop here without null checks.
 */
package sortedmap;

public final class EmptyNode implements Node {
    public static final EmptyNode INSTANCE = new EmptyNode();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private EmptyNode() {
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Node getLeft() {
        return this;
    }

    @Override
    public Node getRight() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }
}
