/*
 * Activation event whose service number the handler stores before showing the SMS-code step.
 */
package activation

data class CodeRequested(val serviceNumber: String) : ActivationEvent
