package prefs;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.function.Supplier;

/** A Bundle of strings stored as one {@code key=value,key=value} string. */
public final class BundlePref {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public BundlePref(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    // Empty when unset; a part without "=" is skipped.
    public Bundle read() {
        Bundle out = new Bundle();
        String text = prefs.get().getString(key, null);
        if (text != null) {
            for (String pair : text.split(",")) {
                int eq = pair.indexOf('=');
                // eq > 0 also skips a part starting with "=". So "a=1,=2,b" gives {a: "1"}, and
                // "x=a=b" maps x to "a=b".
                if (eq > 0) {
                    out.putString(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return out;
    }
}
