/*
 * Adds no members of its own; it only extends SequenceMarker.
 */
package app.callbacks2;

public interface LocationCallbacks extends SequenceMarker {
}
