/*
 * Carries an error message plus detail strings, which default to empty.
 */
package com.bitmovin.analytics.data

data class ErrorData(val msg: String, val details: Array<String> = arrayOf())
