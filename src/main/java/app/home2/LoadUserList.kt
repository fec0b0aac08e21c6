/*
 * Loads the user-list row, if present, sending sections to accessGroup.
 */
package app.home2

import fe.model.ChannelListTarget

suspend fun HomeViewModel.loadUserList()
{
    findRowByType( ChannelListTarget.UserList )?.let { row ->

        loadFavoriteGroup( row, this::accessGroup )
    }
}
