package app.eventaccess.setup

/** The build flavour the app runs as; GPS is the one with Google Play services (Cast). */
enum class AppFlavor {
    GPS
}
