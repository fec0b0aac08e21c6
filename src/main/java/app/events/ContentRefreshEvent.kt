package app.events

/** EventBus event: a content is about to play or changed, so background radio stops and lists refresh. */
class ContentRefreshEvent
