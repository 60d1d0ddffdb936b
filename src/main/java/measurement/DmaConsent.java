/*
 * Immutable DMA consent: per-type states, a source number and their encoded text. It can be built
 * from a state map, a single ad_user_data Boolean, stored text or a Bundle. Every path ends in the
 * map constructor, which passes the states through ConsentSettings and computes encoded, which
 * toString returns.
 */
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

import app.tasks.ConsentSettings;
import app.tasks.ConsentType;

/** The DMA consent stored under {@code dma_consent_settings} as {@code <source>;TYPE=STATE,...}. */
public final class DmaConsent {
    public final int source;
    public final EnumMap<ConsentType, ConsentState> states;
    public final Boolean extra;
    public final String extraText;
    public final String encoded;

    public DmaConsent(EnumMap<ConsentType, ConsentState> states, int source, Boolean extra, String extraText) {
        // states holds what ConsentSettings keeps from the map, which may differ from the caller's
        // map.
        this.states = new ConsentSettings(states, source).states;
        this.source = source;
        this.extra = extra;
        this.extraText = extraText;
        // The source comes first, followed by ';', so parse splits at the first ';' to get the
        // source back.
        this.encoded = source + ";" + ConsentSettings.encodeStates(this.states);
    }

    public DmaConsent(Boolean adUserData, int source, Boolean extra, String extraText) {
        // null maps to UNINITIALIZED, true to GRANTED and false to DENIED, and only AD_USER_DATA
        // is set.
        this(map(adUserData == null ? ConsentState.UNINITIALIZED : adUserData ? ConsentState.GRANTED : ConsentState.DENIED),
                source, extra, extraText);
    }

    private static EnumMap<ConsentType, ConsentState> map(ConsentState adUserData) {
        EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, adUserData);
        return map;
    }

    // Never null: nothing stored, or text that does not parse, gives no states and source 100.
    public static DmaConsent parse(String encoded) {
        // Null text gives -1, the same as text without a ';'.
        int semi = encoded == null ? -1 : encoded.indexOf(';');
        if (semi >= 0) {
            try {
                // " 30" trims to 30. A non-numeric prefix throws NumberFormatException, and
                // parsing falls through to the empty consent.
                int source = Integer.parseInt(encoded.substring(0, semi).trim());
                return new DmaConsent(ConsentSettings.parseStates(encoded.substring(semi + 1)), source, null, null);
            } catch (NumberFormatException e) {
                // falls through to the empty consent
            }
        }
        return new DmaConsent(new EnumMap<>(ConsentType.class), 100, null, null);
    }

    // ad_user_data is "granted"/"denied" or a Boolean; anything else leaves it unset.
    public static DmaConsent fromBundle(int source, Bundle b) {
        Object value = b.get("ad_user_data");
        // "granted" gives TRUE and Boolean.FALSE stays FALSE. "yes" or a missing key gives null,
        // which becomes UNINITIALIZED.
        Boolean adUserData = value instanceof Boolean ? (Boolean) value
                : "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
        return new DmaConsent(adUserData, source, null, null);
    }

    @Override
    public String toString() {
        return encoded;
    }
}
