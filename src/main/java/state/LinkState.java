/*
 * Names three link states: connected, disconnecting and disconnected.
 */
package state;

public enum LinkState {
    CONNECTED, DISCONNECTING, DISCONNECTED
}
