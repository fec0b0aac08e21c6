package app.home2

import app.home.FeaturedListLoader
import fe.model.ChannelListTarget

suspend fun HomeViewModel.loadChannelsWithName()
{
    // Rows are visited in page order. A null preview list counts as empty and is skipped.
    for (item in filterByType(ChannelListTarget.ChannelList)) {

        // only rows with a list name are loaded
        if ( ( ( item.previewList?.length ?: 0) > 0 ) ) 
        {
            loadSectionById(item, FeaturedListLoader(this, item))
        }
    }
}
