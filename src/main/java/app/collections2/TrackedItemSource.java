/*
 * Marker interface that adds no members to MacroPatternProvider.
 */
package app.collections2;

public interface TrackedItemSource extends MacroPatternProvider {
}
