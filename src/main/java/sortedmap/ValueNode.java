package sortedmap;

// A null child stands for EmptyNode.INSTANCE.
public abstract class ValueNode implements Node {
    public final Object key;
    public final Object value;
    /**
     * Not final, because attach replaces it while the builder links nodes.
     */
    public Node left;
    public final Node right;

    protected ValueNode(Object key, Object value, Node left, Node right) {
        this.key = key;
        this.value = value;
        // Null children become the shared empty node, so walks can test isEmpty.
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
    }

    // Sets the left child; the builder attaches nodes holding smaller keys.
    public void attach(ValueNode child) {
        left = child;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Node getLeft() {
        return left;
    }

    @Override
    public Node getRight() {
        return right;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    // Counted on demand, because attach can change the left child.
    @Override
    public int size() {
        // Example: one left child and no right child gives 1 + 1 + 0 = 2.
        return left.size() + 1 + right.size();
    }
}
