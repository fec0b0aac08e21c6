/*
 * Order result with a redirect URL and whether a final step follows.
 */
package app.subscription

data class RedirectRequired(val redirectUrl: String, val hasFinalStep: Boolean) : OrderResult
