package events

/** Sticky EventBus event: the user's access to events changed, so the shown section is checked again. */
object AccessState
