/*
 * An Anchor that records a fixed section position.
 */
package app.home.rows2;

public final class SectionIndex extends Anchor {

    public final int index;

    public SectionIndex(int index) {
        this.index = index;
    }
}
