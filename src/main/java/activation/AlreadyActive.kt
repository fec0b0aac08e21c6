package activation

/**
 * The user already has an active OTT subscription for the specified provider subscriber.
 */
data class AlreadyActive(val providerSubscriberId: String) : ActivationErrorReason
