package crashlyticschannel;

import firebasecore.CoreApp;

public final class CrashlyticsPlugin {

    // Crash collection follows the app's data collection setting.
    public static boolean readCollectionEnabled(CrashlyticsPlugin plugin, CoreApp app) {
        // The plugin argument is not read; only the app's setting counts.
        return app.isDataCollectionEnabled();
    }
}
