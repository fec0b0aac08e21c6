/*
 * Helper that asks a GuidePopupPositionProvider for its horizontal offset with start alignment.
 * Any other implementation fails the cast with ClassCastException.
 */
package epg;

import androidx.compose.ui.Alignment;

public interface ScopeAlignment extends PositionProvider {
    static float startAligned(ScopeAlignment scopeAlignment, int i) {
        Alignment.Horizontal start = Alignment.Companion.getStart();
        return ((GuidePopupPositionProvider) scopeAlignment).horizontalOffset(start, i);
    }
}
