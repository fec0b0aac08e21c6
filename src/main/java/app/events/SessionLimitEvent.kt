package app.events

/** EventBus event: the session is no longer valid; the stored account is removed and [message] shown. */
class SessionLimitEvent(val message: String)
