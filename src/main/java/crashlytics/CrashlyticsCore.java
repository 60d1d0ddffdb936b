/*
 * Holds the CrashlyticsController it was built with, fixed at construction.
 */
package crashlytics;

public final class CrashlyticsCore {

    public final CrashlyticsController controller;

    public CrashlyticsCore(CrashlyticsController controller) {
        this.controller = controller;
    }
}
