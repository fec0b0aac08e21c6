/*
 * Covariant outcome: Success carries the data and Fail carries an Error.
 */
package uy.com.tordevel.veratv.dto

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Fail<out T>(val error: Error) : Result<T>()
}
