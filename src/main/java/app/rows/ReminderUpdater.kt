package app.rows

/**
 * The agenda row that owns the day pages: the event holders of its pages register with it so that
 * their reminder bells can be reached from the row.
 */
interface ReminderUpdater
