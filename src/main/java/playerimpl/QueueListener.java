/*
 * Exposes one AnalyticsCollector field, which stays null until something assigns it.
 */
package playerimpl;

import analytics.AnalyticsCollector;

public final class QueueListener {

    public AnalyticsCollector analyticsCollector;
}
