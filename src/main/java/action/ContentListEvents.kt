package action

import app.cds.favorites.FavoriteListType
import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTemporada

/** Adding a content of [type] to the user's favourites failed. */
class ContentAddFailed(val type: FavoriteListType) : FeedEntry

/** Removing a content of [type] from the user's favourites failed. */
class ContentRemoveFailed(val type: FavoriteListType) : FeedEntry

/** A content of [type] was added to the user's favourites. */
class ContentTypeAdded(val type: FavoriteListType) : FeedEntry

/** A content of [type] was removed from the user's favourites. */
class ContentTypeRemoved(val type: FavoriteListType) : FeedEntry

/** A series was picked for casting; its first season is loaded. */
class SeriesSelected(val series: CdsSerie) : FeedEntry

/** A season was loaded for casting; its first episode is cast. */
class SeasonSelected(val season: CdsTemporada) : FeedEntry
