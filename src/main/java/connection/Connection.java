/*
 * Marker interface with no methods; ChannelRegistry holds one in its connection field.
 */
package connection;

public interface Connection {
}
