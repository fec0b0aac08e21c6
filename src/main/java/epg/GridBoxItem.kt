/*
 * Holds one interval's item callbacks, each taking the index within that interval.
 */
package epg

import androidx.compose.runtime.Composable
import kotlin.jvm.functions.Function1

internal class GridBoxItem(
    val span: Function1<Int, Any>,
    val key: (Function1<Int, Any?>)?,
    val contentType: Function1<Int, Any?>,
    val item: @Composable (Int) -> Unit,
)
