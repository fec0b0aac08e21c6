package events

/** Posted on the EventBus once an event has been associated with a number by SMS. */
class SmsAssociatedEvent
