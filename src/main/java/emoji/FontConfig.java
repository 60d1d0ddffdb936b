package emoji;

// The emoji font config of a font provider.
public final class FontConfig {

    public final MetadataLoader metadataLoader;

    /**
     * The loader is fixed at construction and not checked for null.
     */
    public FontConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
