package app.web

import uy.com.tordevel.veratv.repository.models.RadioItemVO

/** A state of the radios screen, as RadiosViewModel emits it and RadiosStateCollector shows it. */
sealed class RadiosUiEvent

/** The radios are loading: the list shows its skeleton. */
object RadiosLoadingEvent : RadiosUiEvent()

/** Nothing to show or play: a selected station has been handed to the player. */
object RadiosIdleEvent : RadiosUiEvent()

/** The station asked for by id was found; the screen plays it. */
class RadioSelectedEvent(val item: RadioItemVO) : RadiosUiEvent()
