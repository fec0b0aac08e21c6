/*
 * Adds no members of its own; it only extends BaseCallbacks.
 */
package app.callbacks2;

public interface DeviceCallbacks extends BaseCallbacks {
}
