package app.home.rows

/** A list whose holders show reminder bells; the holders register with it when created. */
interface ReminderHost
