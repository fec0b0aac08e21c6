/*
 * Constraint block that pins a child 10 dp below the parent's top and stretches it across the
 * parent's full width.
 */
package epg

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val ConstrainToParent: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 10.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}
