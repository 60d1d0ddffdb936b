/*
 * Callback receiving an event's origin, name and parameter bundle.
 */
package app.tasks;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle bundle);
}
