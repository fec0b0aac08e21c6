package app.events

/** EventBus event: the radio list changed, so the radios screen loads it again. */
class RadioListUpdatedEvent
