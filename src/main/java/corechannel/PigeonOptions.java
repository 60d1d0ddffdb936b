package corechannel;

// App options as Dart sends and receives them.
public final class PigeonOptions {

    /**
     * All fields start null; toPigeonOptions sets all but authDomain.
     */
    public String apiKey, appId, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId, authDomain;
}
