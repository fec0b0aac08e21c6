/*
 * State telling observers of the view model which page URL to open.
 */
package app.settings

class UrlResult(
    val url: String
) : SubscriptionsState()
