/*
 * A Guard that can also persist a transport event for a target.
 */
package persistence;

import synchronization.Guard;
import transport.TransportEvent;
import transport.TransportTarget;

public interface EventStore extends Guard {

    void persist(TransportTarget target, TransportEvent event);
}
