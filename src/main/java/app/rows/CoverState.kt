package app.rows

/** The callbacks of the banners row: its taps go to [listener]. */
class CoverState(val listener: RowsListener)
