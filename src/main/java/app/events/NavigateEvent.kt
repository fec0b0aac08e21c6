package app.events

import fe.model.ChannelListTarget

/** EventBus event: the list of [target] changed and the screens showing it should reload it. */
class NavigateEvent(val target: ChannelListTarget)
