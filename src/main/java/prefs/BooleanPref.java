/*
 * Writes one boolean preference under a fixed key, getting the SharedPreferences through the
 * supplier on each write; apply stores it asynchronously.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.function.Supplier;

public final class BooleanPref {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public BooleanPref(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public void setValue(boolean v) {
        prefs.get().edit().putBoolean(key, v).apply();
    }
}
