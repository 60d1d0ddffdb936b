package support;

// A font request; callback is a fonts.FontCallback, or null once nobody waits for the font.
public final class FontRequestHolder {

    /**
     * Not final, so it can be set to null once nobody waits.
     */
    public Object callback;

    public FontRequestHolder(Object callback) {
        this.callback = callback;
    }
}
