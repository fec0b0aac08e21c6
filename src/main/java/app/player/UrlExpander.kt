package app.player

/** A screen that hosts the player's web interface and answers its JavaScript bridge. */
interface UrlExpander
