package app.events

/** EventBus event posted just before the sign-in screen is started. */
class SignInRequiredEvent
