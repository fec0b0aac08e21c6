package result

import arrow.core.Either
import uy.com.tordevel.core.common.model.ServerError

/** The answer of a back-end call: the value on the right, or the ServerError that stopped it. */
typealias Outcome<T> = Either<ServerError, T>

typealias Success<T> = Either.Right<T>

typealias Failure = Either.Left<ServerError>
