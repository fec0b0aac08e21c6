package uy.com.tordevel.cds.exception

/**
 * Thrown when the CDS library is built without the settings it needs.
 */
class LibraryException(message: String) : RuntimeException(message)
