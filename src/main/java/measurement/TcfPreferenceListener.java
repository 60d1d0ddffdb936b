package measurement;

import android.content.SharedPreferences;

/** Re-reads the TCF data shortly after an IABTCF_ key of the default preferences changes. */
public final class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final EventCoordinator coordinator;

    public TcfPreferenceListener(EventCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // key can be null when the whole file is cleared on newer Android; that case triggers
        // nothing.
        if (key != null && key.startsWith("IABTCF_")) {
            coordinator.tcfTask.schedule(500L);
        }
    }
}
