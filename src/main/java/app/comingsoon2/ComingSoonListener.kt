package app.comingsoon2

/** The coming-soon screen that the list rows report their watch, reminder and share taps to. */
interface ComingSoonListener
