package app.cds.viewmodel

import uy.com.tordevel.veratv.dto.Error

/**
 * A failure that restricts access to a content (sign-in, subscription, purchase, payment or
 * activation needed). Its subtypes pick the dialog shown by ContentActionActivity.
 */
abstract class ContentError(message: String) : Error(message)
