package epg

/** The axis a guide fling keeps when a drag ends. */
enum class GridAlignment { HORIZONTAL, VERTICAL }
