/*
 * State outcome that carries an error message as plain text.
 */
package app.player2

class ErrorOutcome(val message: String) : SealedStateBase()
