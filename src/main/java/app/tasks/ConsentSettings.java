package app.tasks;

import java.util.EnumMap;
import java.util.Map;

import measurement.ConsentState;

/** The storage consent: one state per type and the source it came from (smaller wins). */
public final class ConsentSettings {
    public final int source;
    public final EnumMap<ConsentType, ConsentState> states = new EnumMap<>(ConsentType.class);

    public ConsentSettings(Map<ConsentType, ConsentState> states, int source) {
        // Every type starts UNINITIALIZED and given states replace those, so states always holds
        // all three types.
        for (ConsentType type : ConsentType.values()) {
            this.states.put(type, ConsentState.UNINITIALIZED);
        }
        this.states.putAll(states);
        this.source = source;
    }

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public static boolean canOverride(int newSource, int storedSource) {
        // An equal source also overrides. With a stored source of 20, a new source of 10 or 20
        // wins; 30 does not.
        return newSource <= storedSource;
    }

    // Only an explicit denial counts: an unset state is treated as granted.
    public boolean isGranted(ConsentType type) {
        return states.get(type) != ConsentState.DENIED;
    }

    /** The set states as {@code TYPE=STATE} pairs joined with ",", in type order. */
    public static String encodeStates(Map<ConsentType, ConsentState> states) {
        StringBuilder out = new StringBuilder();
        // EnumMap iterates in declaration order, e.g. "AD_STORAGE=DENIED,AD_USER_DATA=DENIED" when
        // analytics is unset.
        for (Map.Entry<ConsentType, ConsentState> e : states.entrySet()) {
            if (e.getValue() != ConsentState.UNINITIALIZED) {
                out.append(out.length() == 0 ? "" : ",").append(e.getKey().name()).append('=').append(e.getValue().name());
            }
        }
        return out.toString();
    }

    /** Reads {@link #encodeStates} output; unknown or broken pairs are skipped. */
    public static EnumMap<ConsentType, ConsentState> parseStates(String text) {
        EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
        if (text == null) {
            return map;
        }
        for (String pair : text.split(",")) {
            // Without '=', eq is -1 and substring throws, so the pair is skipped; an unknown name
            // is skipped the same way.
            int eq = pair.indexOf('=');
            try {
                // A later pair for the same type replaces an earlier one.
                map.put(ConsentType.valueOf(pair.substring(0, eq).trim()), ConsentState.valueOf(pair.substring(eq + 1).trim()));
            } catch (RuntimeException e) {
                // not a known pair
            }
        }
        return map;
    }

    public String encode() {
        return encodeStates(states);
    }

    /**
     * Types missing from the text end up UNINITIALIZED.
     */
    public static ConsentSettings parse(String text, int source) {
        return new ConsentSettings(parseStates(text), source);
    }
}
