/*
 * Immutable set of seven string settings for an app. The constructor takes them in declared order,
 * from appId to projectId, so callers must keep that order.
 */
package firebasecore;

public final class AppOptions {

    public final String appId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId;

    public AppOptions(String appId, String apiKey, String databaseUrl, String trackingId, String messagingSenderId, String storageBucket, String projectId) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.trackingId = trackingId;
        this.messagingSenderId = messagingSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
