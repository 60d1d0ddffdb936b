/*
 * Holds a settable AnalyticsCollector reference, null until assigned.
 */
package playerimpl;

import analytics.AnalyticsCollector;

public final class MediaSourceRegistry {

    public AnalyticsCollector analyticsCollector;
}
