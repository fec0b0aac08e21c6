/*
 * Resolves a cell size against a parent length. AbsoluteSize gives its own value and
 * MatchParentSize gives the parent length times its fraction. Any other implementation throws
 * NoWhenBranchMatchedException.
 */
package epg;

import kotlin.NoWhenBranchMatchedException;

public interface CellSize {
    default float resolve(float f) {
        if (this instanceof AbsoluteSize) {
            return ((AbsoluteSize) this).value;
        }
        if (this instanceof MatchParentSize) {
            return f * ((MatchParentSize) this).fraction;
        }
        throw new NoWhenBranchMatchedException();
    }
}
