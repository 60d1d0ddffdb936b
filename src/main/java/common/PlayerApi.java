/*
 * Player view that reports its current timeline and current period index.
 */
package common;

public interface PlayerApi {

    Timeline getCurrentTimeline();

    int getCurrentPeriodIndex();
}
