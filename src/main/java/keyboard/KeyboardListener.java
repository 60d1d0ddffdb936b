/*
 * Callback for a key event with a flag, two objects and an event time.
 */
package keyboard;

public interface KeyboardListener {

    void onKeyEvent(boolean flag, Object second, Object first, long eventTime);
}
