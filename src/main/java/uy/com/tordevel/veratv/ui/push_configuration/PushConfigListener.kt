package uy.com.tordevel.veratv.ui.push_configuration

/** The two buttons of the push settings screen. */
interface PushConfigListener {
    /** Stores the push switch's state and goes on to the main screen. */
    fun saveAndContinue()

    /** Goes on to the main screen, leaving the push setting as it is. */
    fun skipToMain()
}
