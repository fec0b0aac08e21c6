/*
 * Numeric and string error codes that ApiError checks against a response's code and codeInternal
 * fields.
 */
@file:JvmName("ApiErrorKt")

package uy.com.tordevel.cds.models

private const val UNAUTHORIZED = 400

private const val SUCCESS = 200

private const val ALREADY_EXISTS = 1002

/**
 * Matched against code, not codeInternal, to set ApiError.isNetworkError.
 */
const val NETWORK_ERROR = -1

private const val WRONG_TYPE = 1003

private const val CYCLIC_ERROR = 1004

const val UNKNOWN_ERROR = 999

internal const val INVALID_IP = 9506

private const val UNHANDLED_ERROR = 401

internal const val MULTIPLE_SESSIONS_ERROR = 9406

internal const val SESSION_MAX_DEVICES_REACHED = 9410

internal const val SESSION_NOT_FOUND = 9407

internal const val NOT_FOUND = 1001

/**
 * HTTP-style status; ApiError.notFound needs this in code together with NOT_FOUND in codeInternal.
 */
internal const val ERROR_NOT_FOUND = 404

internal const val JWT_INVALID = 9902

internal const val LUA_JWT_ERROR = 9901

internal const val JWT_MISSING = 9400

private const val RESTRICTION_NOT_FULFILLED = 9601

/**
 * Restriction codes are compared with codeInternal as whole strings, so the suffix after 9601 must
 * match exactly and no numeric parsing applies.
 */
internal const val RESTRICTION_AUTHREQ = "9601-AUTHREQ"

internal const val RESTRICTION_AUTHACTIVATION = "9601-AUTHACTIVACION"

internal const val RESTRICTION_AUTHORD = "9601-AUTHORD"

internal const val RESTRICTION_OTTEXTAUTH = "9601-OTTEXTAUTH"

internal const val RESTRICTION_PREAUTH = "9601-PREAUTH"

internal const val USER_SESSION_REQUIRED = 9408

internal const val REGISTERED_CONTENT = 9503
