package app.errors

/** Why a VAST ad tag gave no ads. */
enum class VastErrorType {
    XmlParsingError,
    WrapperErrorTooManyWrappers,
    WrapperErrorNoVastResponse,
    GeneralWrapperError
}
