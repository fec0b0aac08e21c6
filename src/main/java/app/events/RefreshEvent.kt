package app.events

/** EventBus event: the home screen reloads its data. */
class RefreshEvent
