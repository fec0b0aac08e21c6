/*
 * ServicesState variant holding the list of activation settings to display.
 */
package activation

data class ServicesData(val services: List<ActivationSettings>) : ServicesState
