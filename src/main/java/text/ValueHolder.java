package text;

// One entry in a ToStringBuilder chain.
public final class ValueHolder {

    // 2 marks a plain value entry.
    public final int kind;
    /**
     * Null ends the chain, and ToStringBuilder stops there.
     */
    public ValueHolder next;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
