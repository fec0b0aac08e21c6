package app.home2

import app.home.UserListLoader
import fe.model.ChannelListTarget

suspend fun HomeViewModel.loadRadiosWithName()
{
    for (radiosRow in filterByType(ChannelListTarget.RadioList)) {

        // only rows with a list name are loaded
        if ( ( ( radiosRow.previewList?.length ?: 0) > 0 ) ) 
        {
            loadSectionById(radiosRow, UserListLoader(this, radiosRow))
        }
    }    
}
