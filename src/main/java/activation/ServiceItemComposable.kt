/*
 * Renders the service at index as a ServiceCard whose callback passes that same item to
 * itemContent.
 */
package activation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.ServiceItemComposable(
    items: List<ActivationSettings>,
    itemContent: (ActivationSettings) -> Unit,
    index: Int,
) {
    val item = items[index]
    ServiceCard(item) { itemContent(item) }
}
