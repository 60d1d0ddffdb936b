package mediasource;

// Information about a load, passed on to load listeners.
public final class LoadEventInfo {
}
