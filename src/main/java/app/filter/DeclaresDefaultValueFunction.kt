package app.filter

import o2.U

/**
 * Function reference so the check can be passed as a predicate.
 */
val declaresDefaultValue: U.() -> Boolean = U::declaresDefaultValue
