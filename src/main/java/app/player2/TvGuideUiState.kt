package app.player2

/** A state of the TV guide screen: its EPG data, a message or content to play. */
interface TvGuideUiState
