/*
 * Carries the loaded radio items, possibly empty, to the state collector.
 */
package app.web

class RadiosLoadedEvent(val items: List<Any?>) : RadiosUiEvent()
