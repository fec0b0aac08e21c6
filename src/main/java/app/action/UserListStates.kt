package app.action

import app.cds.favorites.FavoriteListType
import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsTemporada

/** Adding to the favourites list of type found no list or no contents in it. */
class UserListEmpty(val type: FavoriteListType) : FeedEntry

/** The content was added to the favourites list of type. */
class UserListAvailable(val type: FavoriteListType) : FeedEntry

/** The content was removed from the favourites list of type. */
class UserListLoaded(val type: FavoriteListType) : FeedEntry

/** The season asked for was loaded. */
class SeasonLoaded(val season: CdsTemporada) : FeedEntry

/** The season asked for was not found. */
class NoSeason : FeedEntry
