package epg

/** A cell of the program guide grid: a program, a channel, the timeline, the corner or the now indicator. */
interface GridCell
