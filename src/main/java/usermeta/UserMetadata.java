package usermeta;

import crashlyticsmeta.MetadataStore;
import java.util.concurrent.atomic.AtomicMarkableReference;

// The user metadata of crash reports and the store that writes it per session.
public final class UserMetadata {

    /**
     * Starts with no user id and the mark cleared; the two change atomically together.
     */
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final MetadataStore store;

    public UserMetadata(MetadataStore store) {
        this.store = store;
    }
}
