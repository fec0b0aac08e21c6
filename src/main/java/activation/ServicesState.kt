package activation

/** What the service list of the activation screen shows: loading, a load error, or the services. */
sealed interface ServicesState

/** The user's products are being loaded and checked. */
object ServicesLoading : ServicesState

/** Loading the user's products failed. */
object ServicesError : ServicesState
