package activation

/**
 * The OTT service is ready to be activated with the stored [service] configuration.
 */
data class ReadyForActivation(val service: ActivationSettings) : ServiceState
