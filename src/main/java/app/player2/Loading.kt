package app.player2

/** The TV guide is loading its EPG; the guide shows its loading dialog. */
object Loading : TvGuideUiState
