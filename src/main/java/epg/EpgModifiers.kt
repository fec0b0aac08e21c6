/*
 * Adds a 1 dp gap at the end and bottom edges of a guide element.
 */
package epg

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

internal fun Modifier.epgPadding() = composed {
    then(padding(start = 0.dp, top = 0.dp, end = 1.dp, bottom = 1.dp))
}
