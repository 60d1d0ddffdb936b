/*
 * Mutable holder for one Connection, which stays null until a caller assigns it.
 */
package channel;

import connection.Connection;

public final class ChannelRegistry {
    public Connection connection;
}
