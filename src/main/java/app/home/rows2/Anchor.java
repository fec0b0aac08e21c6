/*
 * Abstract base with no members, extended by SectionIndex.
 */
package app.home.rows2;

public abstract class Anchor {
}
