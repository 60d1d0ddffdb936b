package backendimpl;

import backends.Backend;
import transport.TransportEvent;

/**
 * Implements Backend with a pass-through decorate only.
 */
public final class DecoratingBackend implements Backend {

    // This backend adds nothing of its own, so the event is stored as it is.
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
