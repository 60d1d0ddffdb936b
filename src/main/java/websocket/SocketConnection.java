/*
 * Holds the settings a socket client is built with: the parsed URI, timeouts, reconnect limits,
 * proxy, event handler and factory, plus the current link state and the listeners filed by state.
 * The constructor parses url first, so a malformed address throws URISyntaxException and no
 * instance is made. It then puts a fresh concurrent set under every LinkState key, which lets
 * addListener cast and add without a null check.
 */
package websocket;

import connection.Connection;
import factory.ConnectionFactory;
import options.ClientEventHandler;
import state.LinkState;

import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// A socket client's connection settings and state; no socket is opened here.
public final class SocketConnection implements Connection {
    public final URI uri;
    public final long activityTimeout;
    public final long pongTimeout;
    public final int maxReconnectAttempts;
    public final int maxReconnectGap;
    public final Proxy proxy;
    public final ClientEventHandler handler;
    public final ConnectionFactory dispatcher;
    /**
     * volatile, so a state written by one thread, such as the DISCONNECTING and DISCONNECTED steps
     * of a ConnectionTask, is seen by readers on other threads.
     */
    public volatile LinkState state = LinkState.DISCONNECTED;
    // One thread-safe listener set for every state.
    public final Map listenersByState = new EnumMap(LinkState.class);

    public SocketConnection(String url, long activityTimeout, long pongTimeout, int maxReconnectAttempts, int maxReconnectGap, Proxy proxy, ClientEventHandler handler, ConnectionFactory factory) throws URISyntaxException {
        this.uri = new URI(url);
        this.activityTimeout = activityTimeout;
        this.pongTimeout = pongTimeout;
        this.maxReconnectAttempts = maxReconnectAttempts;
        this.maxReconnectGap = maxReconnectGap;
        this.proxy = proxy;
        this.handler = handler;
        this.dispatcher = factory;
        for (LinkState s : LinkState.values()) {
            listenersByState.put(s, ConcurrentHashMap.newKeySet());
        }
    }

    public void addListener(LinkState s, Object listener) {
        ((Set) listenersByState.get(s)).add(listener);
    }
}
