package app.events

/** Posted on EventBus when a tracked playback completes. */
class PlaybackCompleteEvent
