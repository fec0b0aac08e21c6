/*
 * Waits ten seconds, then loads any continue-watching row, routing sections through accessGroup.
 */
package app.home2

import fe.model.ChannelListTarget
import kotlinx.coroutines.delay

suspend fun HomeViewModel.watchContinueWatching() 
{
    delay(10000)
    val row = findRowByType( ChannelListTarget.ContinueWatching )
    if ( row != null) loadContentGroup( row, this::accessGroup )
}
