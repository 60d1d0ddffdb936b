package transport;

// An event to be stored and later sent by a transport backend.
public final class TransportEvent {
}
