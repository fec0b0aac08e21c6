package app.subscription

/**
 * How an order is polled: the wait before the first order-status poll, how many unanswered polls
 * are retried, and the wait between two polls (times in milliseconds).
 */
data class RequestConfig(
    val initialDelay: Long = 2_000L,
    val maxAttempts: Int = 10,
    val retryDelay: Long = 3_000L,
)
