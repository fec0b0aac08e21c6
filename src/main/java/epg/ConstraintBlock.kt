/*
 * Builds a constraint block that pins a narrow 4 dp vertical strip to a referenced composable,
 * spanning its full height and sitting at its start edge.
 */
package epg

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstraintBlock(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            linkTo(top = reference.top, bottom = reference.bottom)
            // Start and end both anchor to the reference's start edge, so the strip is placed at
            // that edge and the negative start margin offsets it outward.
            linkTo(start = reference.start, end = reference.start, startMargin = (-12).dp)
            width = Dimension.preferredValue(4.dp)
            // Fill-to-constraints makes the height equal the top-to-bottom span linked above,
            // which is the reference's own height.
            height = Dimension.fillToConstraints
        }
    }
}
