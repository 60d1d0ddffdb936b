/*
 * Holds the host messenger it is given and adds no behaviour.
 */
package bridge;

import messaging.HostMessenger;

public final class BridgeCodec {
    public final HostMessenger messenger;

    public BridgeCodec(HostMessenger messenger) {
        this.messenger = messenger;
    }
}
