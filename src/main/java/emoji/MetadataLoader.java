/*
 * Starts a metadata load whose outcome is reported to the given LoaderCallback.
 */
package emoji;

public interface MetadataLoader {

    void load(LoaderCallback callback);
}
