package app.model

/**
 * A VAST ad: its sequence is its place in an ad pod, null for an ad that is not part of a pod.
 */
interface CountProvider {
    val sequence: Int?
}
