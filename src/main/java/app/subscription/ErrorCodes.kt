package app.subscription

/**
 * The order error codes the app tells apart: an order answer that carries one of them ends as an
 * OrderCreationFailed (or a ValidationErrorState while polling) instead of a generic error.
 */
object ErrorCodes {
    val known: Set<String> = emptySet()
}
