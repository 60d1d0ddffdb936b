package transportapi;

/**
 * Told the outcome of scheduling one transport event.
 */
public interface ScheduleCallback {

    // error is null when the event was scheduled.
    void onSchedule(Exception error);
}
