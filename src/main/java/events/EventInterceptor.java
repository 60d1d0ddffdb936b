package events;

/** Sees measurement events before they are logged; supplied by the app. */
public interface EventInterceptor {
}
