package corechannel;

import java.util.Map;

// What Dart receives about an initialized app.
public final class AppInitResult {

    public String name;
    public PigeonOptions options;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
