package app.events

/** Posted on the event bus when the user signs in or out; subscribers reload what depends on the session. */
class AuthenticationEvent
