/*
 * Abstract base for errors carried by Result.Fail, holding only a message.
 */
package uy.com.tordevel.veratv.dto

abstract class Error(val message: String)
