package activation

/** The step shown in the add-service bottom sheet. */
enum class ActivationState {
    ServiceTypeSelector,
    MobileVerification,
    MobileSmsCode,
    InternetVerification
}
