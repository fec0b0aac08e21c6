package app.search2

/** The screen that hosts the search results grid and handles taps on its results. */
interface SearchResultsListener
