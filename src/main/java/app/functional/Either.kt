package app.functional

/** A result that is either an error ([Left]) or a value ([Right]), as the ad loading code reads it. */
sealed class Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>()

    data class Right<out R>(val right: R) : Either<Nothing, R>()
}
