package app.comingsoon

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.lifecycle.viewModelScope
import app.action.FreeAvailability
import app.catalog.PackageCatalog
import app.cds.viewmodel.ContentViewModel
import app.reflect2.AppPreferences
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.receivers.NotificationReceiver
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO
import uy.com.tordevel.veratv.repository.models.SchedulableContent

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

	fun scheduleReminder(content: CdsContent, signedIn: Boolean) = setReminder(content, true)

	fun cancelReminder(content: CdsContent, signedIn: Boolean) = setReminder(content, false)

	fun addReminder(content: CdsContent, context: Context) = setReminder(content, true)

	fun removeReminder(content: CdsContent, context: Context) = setReminder(content, false)

	/**
	 * Stores whether a reminder is set for [content] (by its public id) and sets or cancels the
	 * alarm that NotificationReceiver turns into the reminder, keyed by the content id.
	 */
	private fun setReminder(content: CdsContent, on: Boolean) {
		val context: Context = getApplication<Application>()
		val publicId = content.getPublicId() ?: ""
		val store = AppPreferences.getInstance(context)
		if ((store.getScheduledShows()?.contains(publicId) == true) != on) {
			store.toggleScheduledShow(publicId)
		}
		val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		if (on) {
			val intent = SchedulableContent(content).createIntentForNotification(context)
			val pendingIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("notification_id", 0), intent, flags)
			AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, intent.getLongExtra("reminder_time", 0L), pendingIntent)
		} else {
			val intent = Intent(context, NotificationReceiver::class.java).putExtra("notification_id", content.getId())
			alarmManager.cancel(PendingIntent.getBroadcast(context, content.getId(), intent, flags))
		}
	}
}
