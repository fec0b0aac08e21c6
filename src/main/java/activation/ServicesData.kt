package activation

/**
 * UI state holding the list of services to show.
 */
data class Data(val services: List<ServicesState>) : ServicesUiState
