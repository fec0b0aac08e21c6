package app.errors

/** Why a VAST ad tag gave no ads. */
enum class VastErrorType(val code: Int) {
    XmlParsingError(100),
    WrapperErrorTooManyWrappers(302),
    WrapperErrorNoVastResponse(303),
    GeneralWrapperError(300)
}
