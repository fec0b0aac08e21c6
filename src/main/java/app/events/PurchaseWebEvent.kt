package app.events

/** The store page was opened in a Custom Tab; the purchase result comes back through the deep link. */
class PurchaseWebEvent
