/*
 * Wraps the guide's entries, untyped and nullable, as one TvGuideUiState.
 */
package app.player2

data class EpgData(val epg: List<Any?>) : TvGuideUiState
