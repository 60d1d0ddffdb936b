package storage;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/** One long preference, 0 when unset, read and written through on every call. */
public final class LongPref {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public LongPref(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.get().getLong(key, 0L);
    }

    public void set(long v) {
        // apply writes to disk in the background, but the in-memory value, and so get, updates at
        // once.
        prefs.get().edit().putLong(key, v).apply();
    }
}
