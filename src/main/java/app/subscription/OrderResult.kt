/*
 * Closed family of outcomes returned by createInternetOrder, so a when over them can be
 * exhaustive.
 */
package app.subscription

sealed interface OrderResult
