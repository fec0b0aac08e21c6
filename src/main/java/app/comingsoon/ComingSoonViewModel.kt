package app.comingsoon

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.action.FreeAvailability
import app.action.UserListAvailable
import app.action.UserListEmpty
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import app.catalog.PackageCatalog
import app.cds.viewmodel.ContentViewModel
import app.compat.ServiceLocator
import app.reflect2.AppPreferences
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO

class ComingSoonViewModel (application: Application) : ContentViewModel(application) {

	companion object {
		const val STATE_VERSION = 0
	}

	/**
	 * Last mapped list, set by LoadComingSoonLambda before its state is posted.
	 */
	var contents: List<ComingSoonDTO> = emptyList()

	// Events get their availability resolved; any other content is listed as free
	suspend fun mapContents(list: List<CdsContent>): List<ComingSoonDTO> {
		return list.map { item ->
			if (item is CdsEvent) toComingSoonDto(item)
			else ComingSoonDTO(item, emptyList(), FreeAvailability)
		}
	}

	/**
	 * Free events skip the package lookup and carry no packages.
	 */
	suspend fun toComingSoonDto(event: CdsEvent): ComingSoonDTO {
		val playState = PackageCatalog.resolveByMonetization(event, true, true)

		return if (playState is FreeAvailability) {
			ComingSoonDTO(event, emptyList(), FreeAvailability)
		}
		else {
			val packages = PackageCatalog.loadPackages(event).filterNotNull()
			ComingSoonDTO(event, packages, playState)
		}
	}

	/**
	 * Events post their detail directly; other content goes through FavoriteVideoJob in
	 * viewModelScope, cancelled with the view model.
	 */
	fun openContent(content: CdsContent, favorite: Boolean) {
		if (content.isEvent()) {
			state.setValue(
				ContentDetailState(content)
			)
		}
		else {
			viewModelScope.launch(
				block = FavoriteVideoJob(favorite, content, this@ComingSoonViewModel)
			)
		}
	}

	/**
	 * Same split as openContent, posting EventDetailState or running FavoriteEventJob.
	 */
	fun openEventContent(content: CdsContent, favorite: Boolean) {
		if (content.isEvent()) {
			state.setValue(
				EventDetailState(content)
			)
		}
		else {
			viewModelScope.launch(
				block = FavoriteEventJob(favorite, content, this@ComingSoonViewModel)
			)
		}
	}

	/** Loads the coming-soon contents and posts them as ContentsLoaded. */
	fun loadItems() {
		viewModelScope.launch { LoadComingSoonLambda(this@ComingSoonViewModel)() }
	}

	/** Loads the content with [publicId] and posts it as ContentLoaded. */
	fun loadContent(publicId: String) {
		viewModelScope.launch { LoadContentLambda(this@ComingSoonViewModel, publicId)() }
	}

	fun loadContent(content: CdsContent) = loadContent(content.getPublicId() ?: "")

	/** Loads the contents similar to [content] and posts them as ContentDetailLoaded. */
	fun loadContentDetail(content: CdsContent) {
		viewModelScope.launch { LoadContentDetailLambda(content, this@ComingSoonViewModel)() }
	}

	/**
	 * Sets a reminder for [content]: its public id is stored as scheduled and the content is
	 * opened as a reminder (ContentDetailState), which sets the alarm; [signedIn] also adds it to the
	 * user's favourites.
	 */
	fun scheduleReminder(content: CdsContent, signedIn: Boolean) {
		markScheduled(content, true)
		openContent(content, signedIn)
	}

	/** Cancels the reminder of [content]; EventDetailState cancels the alarm. */
	fun cancelReminder(content: CdsContent, signedIn: Boolean) {
		markScheduled(content, false)
		openEventContent(content, signedIn)
	}

	/**
	 * Checks whether [content] is in the user's favourites (reloading them) and posts
	 * UserListAvailable or UserListEmpty of [type] on actionLiveData.
	 */
	fun checkFavorite(content: CdsContent, type: FavoriteListType) {
		viewModelScope.launch {
			val favourite = RadioContentCache.isContentFavourite(content.getPublicId().orEmpty(), true)
			actionLiveData.value = if (favourite) UserListAvailable(type) else UserListEmpty(type)
		}
	}

	fun addReminder(content: CdsContent, context: Context) =
		scheduleReminder(content, ServiceLocator.userSession(context).isLoggedIn())

	fun removeReminder(content: CdsContent, context: Context) =
		cancelReminder(content, ServiceLocator.userSession(context).isLoggedIn())

	private fun markScheduled(content: CdsContent, on: Boolean) {
		val publicId = content.getPublicId() ?: ""
		val store = AppPreferences.getInstance(getApplication<Application>())
		if ((store.getScheduledShows()?.contains(publicId) == true) != on) {
			store.toggleScheduledShow(publicId)
		}
	}
}
