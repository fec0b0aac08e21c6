package epg

/** The value a lazily filled slot holds when its factory has nothing for the asked index. */
class EmptySlot
