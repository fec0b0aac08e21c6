/*
 * Reusable constraint function that places a 2 dp wide vertical bar level with a reference's top,
 * between its start and end edges, running down to the parent's bottom.
 */
package epg

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToReference(
    private val refs: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(refs.top)
            start.linkTo(refs.start)
            end.linkTo(refs.end)
            bottom.linkTo(parent.bottom)
            // Fill-to-constraints makes the height span from the reference's top to the parent's
            // bottom.
            height = Dimension.fillToConstraints
            // With start and end both linked to the reference, the 2 dp width sits between those
            // edges.
            width = Dimension.preferredValue(2.dp)
        }
    }
}
