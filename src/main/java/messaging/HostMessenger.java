/*
 * Declares no methods, so any class can implement it as a tag.
 */
package messaging;

public interface HostMessenger {
}
