package corechannel;

import android.content.Context;
import firebasecore.AppOptions;
import java.util.HashMap;

public final class CorePlugin {

    // App name to the custom auth domain Dart gave for it.
    public static final HashMap customAuthDomains = new HashMap();

    public Context context;

    // authDomain stays null: it is kept by app name, which the options do not carry.
    public static PigeonOptions toPigeonOptions(AppOptions o) {
        // Every field except authDomain is copied by reference from the options.
        PigeonOptions p = new PigeonOptions();
        p.apiKey = o.apiKey;
        p.appId = o.appId;
        p.databaseUrl = o.databaseUrl;
        p.trackingId = o.trackingId;
        p.messagingSenderId = o.messagingSenderId;
        p.storageBucket = o.storageBucket;
        p.projectId = o.projectId;
        return p;
    }
}
