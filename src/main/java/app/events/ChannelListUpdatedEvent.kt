package app.events

/** Sticky EventBus event: the channel list changed, so the guide reloads it. */
class ChannelListUpdatedEvent
