package viewmodel

import uy.com.tordevel.veratv.dto.Error

/** The content needs a signed-in user; the sign-in dialog is shown. */
class LoginRequiredError(message: String = "") : Error(message)
