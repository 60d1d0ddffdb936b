package prefs;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/** One string preference, read and written through on every call. */
public final class StringPref {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public StringPref(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        // null when the key is unset.
        return prefs.get().getString(key, null);
    }

    // null removes the key.
    public void set(String v) {
        // Fetches the preferences on every call, so the supplier's checks run each time.
        SharedPreferences.Editor editor = prefs.get().edit();
        (v == null ? editor.remove(key) : editor.putString(key, v)).apply();
    }
}
