package app.cds

/** Who handles a purchase or access flow, by the configured button action: web store, the SMS association service, or service activation. */
enum class ProviderType { WEBSTORE, ELON, ACTIVATION, NONE }
