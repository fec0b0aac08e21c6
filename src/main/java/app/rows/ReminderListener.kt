package app.rows

/** A holder that shows a reminder bell and registers with the list that owns it. */
interface ReminderListener
