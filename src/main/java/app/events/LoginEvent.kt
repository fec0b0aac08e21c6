package app.events

/** Posted when the user signs in; open player screens close on it. */
class LoginEvent
