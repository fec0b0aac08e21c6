/*
 * Reloads the first current-page row of the given type; does nothing when none matches.
 */
package app.home2

import fe.model.ChannelListTarget

suspend fun HomeViewModel.selectCurrentPackage( targetType : ChannelListTarget )
{
    currentPage?.lists?.firstOrNull { it.feListType == targetType }?.let { packageRow ->
        loadRow(packageRow, true)
    }
}
