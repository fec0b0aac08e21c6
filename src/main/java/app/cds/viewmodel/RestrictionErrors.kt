package app.cds.viewmodel

import uy.com.tordevel.veratv.dto.Error

/** The content needs an authorisation the user lacks (CDS 9601-AUTHREQ). */
class AuthRestrictionError(message: String = "") : ContentError(message)

/** The content needs a subscription of an external provider (CDS 9601-OTTEXTAUTH). */
class ContentSubscriptionRequired(message: String = "") : ContentError(message)

/** The content needs an order that is not completed yet (CDS 9601-AUTHORD). */
class AuthOrdError(message: String = "") : ContentError(message)

/** The content waits for a payment to be authorised (CDS 9601-PREAUTH). */
class ContentPaymentPending(message: String = "") : ContentError(message)

/** The content needs a subscription to be activated first (CDS 9601-AUTHACTIVACION). */
class AuthActivationError(message: String = "") : ContentError(message)

/** The CDS could not be reached. */
class ContentNetworkError(message: String = "") : Error(message)
