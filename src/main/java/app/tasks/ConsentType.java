/*
 * Declaration order sets EnumMap iteration order, and so the order in which states are encoded.
 */
package app.tasks;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
