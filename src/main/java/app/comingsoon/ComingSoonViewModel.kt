package app.comingsoon

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.action.FreeAvailability
import app.catalog.PackageCatalog
import app.cds.viewmodel.ContentViewModel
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
		val playState = PackageCatalog.resolveByMonetization(event, isValid = true, isAvod = true)

		return if (playState is FreeAvailability) {
			ComingSoonDTO(event, emptyList(), FreeAvailability)
		}
		else {
			val packages = PackageCatalog.loadPackages(event)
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
}
