package app.continuation

import arrow.core.Either
import arrow.core.raise.either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import uy.com.tordevel.core.common.model.ServerError

// The error scopes below use arrow's public either {} builder: the DefaultRaise, complete() and
// raisedOrRethrow that it inlines to are internal to arrow-core. Like the inlined form, it catches
// Throwable, rethrows fatal ones (nonFatalOrThrow) and turns a raise into Either.Left.

fun HttpRequestBuilder.appendHeader(key: String, value: String) {
    this.headers.append(key, value)
}

/**
 * Returns Either.Right(Unit) whenever no throwable escapes. responseResult is bound in the outer
 * scope, but the value it gives back is discarded, so any response body is ignored.
 */
suspend fun call(client: HttpClient, block: suspend (HttpClient) -> HttpResponse): Either<ServerError, Unit> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            block(client)
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    responseResult.bind()
    Unit
}

/**
 * This is inline with a reified T because body<T>() needs the type at runtime. Any mapped failure
 * comes back as Either.Left instead of being thrown.
 */
suspend inline fun <reified T> doDelete(client: HttpClient, url: String, block: HttpRequestBuilder.() -> Unit = {}): Either<ServerError, T> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Delete
            builder.url(url)
            builder.contentType(ContentType.Application.Json)
            block(builder)
            builder.method = HttpMethod.Delete
            HttpStatement(builder, client).execute()
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    val response = responseResult.bind()
    // Deserialización del cuerpo al tipo pedido
    val value = try {
        response.body<T>()
    } catch (e: SerializationException) {
        raise(ServerError.SerializationError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    value
}

suspend inline fun <reified T> doGet(client: HttpClient, url: String, block: HttpRequestBuilder.() -> Unit = {}): Either<ServerError, T> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            block(builder)
            // The method is set after block runs, so a block cannot change it. Unlike doPost
            // and doPut, contentType is never called here.
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute()
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    val response = responseResult.bind()
    // Deserialización del cuerpo al tipo pedido
    val value = try {
        response.body<T>()
    } catch (e: SerializationException) {
        raise(ServerError.SerializationError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    value
}

@OptIn(InternalAPI::class)
suspend inline fun <reified T> doPost(
    client: HttpClient,
    url: String,
    body: Any? = null,
    block: HttpRequestBuilder.() -> Unit = {}
): Either<ServerError, T> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(url)
            builder.contentType(ContentType.Application.Json)
            // A null body leaves the builder with no body at all.
            if (body != null) {
                // An OutgoingContent body is passed as is, with null type info.
                if (body is OutgoingContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    builder.body = body
                    // The type info always describes Any, never the runtime class of body. If
                    // typeOf throws, TypeInfo receives a null type.
                    val bodyClass = Any::class
                    val bodyType = try {
                        typeOf<Any>()
                    } catch (ignored: Throwable) {
                        null
                    }
                    builder.bodyType = TypeInfo(bodyClass, bodyType)
                }
            }
            // block may change the request, but the method is set again right after it, so
            // only its other changes survive.
            block(builder)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    val response = responseResult.bind()
    // Deserialización del cuerpo al tipo pedido
    val value = try {
        response.body<T>()
    } catch (e: SerializationException) {
        raise(ServerError.SerializationError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    value
}

/**
 * PUT genérico con body.
 */
@OptIn(InternalAPI::class)
suspend inline fun <reified T> doPut(
    client: HttpClient,
    url: String,
    body: Any? = null,
    block: HttpRequestBuilder.() -> Unit = {}
): Either<ServerError, T> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Put
            builder.url(url)
            builder.contentType(ContentType.Application.Json)
            // A null body leaves the builder with no body at all.
            if (body != null) {
                // An OutgoingContent body is passed as is, with null type info.
                if (body is OutgoingContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    builder.body = body
                    // The type info always describes Any, never the runtime class of body. If
                    // typeOf throws, TypeInfo receives a null type.
                    val bodyClass = Any::class
                    val bodyType = try {
                        typeOf<Any>()
                    } catch (ignored: Throwable) {
                        null
                    }
                    builder.bodyType = TypeInfo(bodyClass, bodyType)
                }
            }
            block(builder)
            builder.method = HttpMethod.Put
            HttpStatement(builder, client).execute()
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    val response = responseResult.bind()
    // Deserialización del cuerpo al tipo pedido
    val value = try {
        response.body<T>()
    } catch (e: SerializationException) {
        raise(ServerError.SerializationError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    value
}

/**
 * The caller's block builds and sends the whole request. Only the error mapping and the
 * deserialization into T happen here.
 */
suspend inline fun <reified T> executeRequest(
    client: HttpClient,
    block: suspend (HttpClient) -> HttpResponse
): Either<ServerError, T> = either {
    // Ámbito de errores propio para obtener la respuesta HTTP
    val responseResult: Either<ServerError, HttpResponse> = either {
        val response = try {
            block(client)
        } catch (e: ResponseException) {
            // The body read is wrapped so that a failed read leaves errorBody null instead of
            // replacing the HTTP error with a different exception.
            val errorBody = try {
                e.response.bodyAsText(Charsets.UTF_8)
            } catch (ignored: Exception) {
                null
            }
            raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            raise(ServerError.UnknownError(e.message ?: ""))
        }
        // Responses whose status is not a success are reported even when the call itself did not
        // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
        // it leaves the scope, which rethrows it.
        if (!response.status.isSuccess()) {
            val errorBody = response.bodyAsText(Charsets.UTF_8)
            // The same text goes in as both the second and the third argument, while the
            // ResponseException branch passes the exception message and the possibly null body.
            raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
        }
        response
    }
    val response = responseResult.bind()
    // Deserialización del cuerpo al tipo pedido
    val value = try {
        response.body<T>()
    } catch (e: SerializationException) {
        raise(ServerError.SerializationError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    value
}

/**
 * Works like call, but with a single scope and no deserialization: the checked response itself is
 * returned inside Either.Right.
 */
suspend fun raw(client: HttpClient, block: suspend (HttpClient) -> HttpResponse): Either<ServerError, HttpResponse> = either {
    val response = try {
        block(client)
    } catch (e: ResponseException) {
        // The body read is wrapped so that a failed read leaves errorBody null instead of
        // replacing the HTTP error with a different exception.
        val errorBody = try {
            e.response.bodyAsText(Charsets.UTF_8)
        } catch (ignored: Exception) {
            null
        }
        raise(ServerError.HttpError(e.response.status.value, e.message ?: "", errorBody))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A null exception message becomes an empty string.
        raise(ServerError.UnknownError(e.message ?: ""))
    }
    // Responses whose status is not a success are reported even when the call itself did not
    // throw. Unlike the ResponseException branch, a failed body read here is not caught locally:
    // it leaves the scope, which rethrows it.
    if (!response.status.isSuccess()) {
        val errorBody = response.bodyAsText(Charsets.UTF_8)
        // The same text goes in as both the second and the third argument, while the
        // ResponseException branch passes the exception message and the possibly null body.
        raise(ServerError.HttpError(response.status.value, errorBody, errorBody))
    }
    response
}
