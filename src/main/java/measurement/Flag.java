package measurement;

/**
 * Holds one default value of any type. Callers cast what get returns.
 */
public final class Flag {
    private final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    // No remote flag source exists here, so every context sees the default.
    public Object get(Object context) {
        return defaultValue;
    }
}
