/*
 * Carries an error message to show as an associated-services state; the message can be empty.
 */
package app.notifications2

class ErrorUiState(val errorMessage: String) : AssociatedServicesState()
