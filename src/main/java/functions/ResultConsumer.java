/*
 * Accepts one result value of any type and returns nothing.
 */
package functions;

public interface ResultConsumer {
    void accept(Object value);
}
