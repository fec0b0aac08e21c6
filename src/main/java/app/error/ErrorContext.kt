package app.error

/**
 * The VAST error that an ad reports to its error tracking URLs ([errorCode] fills the [ERRORCODE] macro),
 * with the codes of the VAST specification.
 */
enum class ErrorContext(val errorCode: Int) {
    GeneralLinearError(400),
    FileNotFoundLinearError(401),
    TimeoutLinearError(402),
    UnsupportedMediaFileLinearError(403),
    UndefinedError(900),
}
