/*
 * Keeps values in a singly linked list of ValueHolder entries and renders them on each toString
 * call; nothing is cached, so values appended after one call show up in the next.
 */
package support;

import text.ValueHolder;

// Builds "className{v1, v2, ...}" from a chain of holders that callers append at tail.
public final class ToStringBuilder {

    private final String className;
    /**
     * The sentinel head is never printed, so with nothing linked and className "Point", toString
     * gives "Point{}".
     */
    private final ValueHolder head = new ValueHolder(0);
    public Object tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            text.append(separator).append(holder.value);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
