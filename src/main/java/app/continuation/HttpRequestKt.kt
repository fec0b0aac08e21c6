package app.continuation

import a1.body
import kotlin.reflect.typeOf
import uy.com.tordevel.core.common.model.ServerError

fun j1.c.appendHeader(key: String, value: String) {
    this.c.h(key, value)
}

/**
 * Returns k.b_2(Unit) whenever no throwable escapes. responseResult is handed to raise.a, but the
 * value it gives back is discarded, so any response body is ignored.
 */
suspend fun call(client: Z0.d, block: suspend (Z0.d) -> a1.h): k.c<ServerError, Unit> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                block(client)
            } catch (e: f1.f) {
                // The body read is wrapped so that a failed read leaves errorBody null instead of
                // replacing the HTTP error with a different exception.
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                // A null exception message becomes an empty string.
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            // Responses that g4.d.V rejects are reported even when the call itself did not throw.
            // Unlike the f1.f branch, a failed body read here is not caught locally: it reaches
            // the Throwable handler, which rethrows it.
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                // The same text goes in as both the second and the third argument, while the f1.f
                // branch passes e.i and the possibly null body.
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        raise.a(responseResult)
        raise.b()
        return k.b_2(Unit)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

/**
 * This is inline with a reified T because body<T>() needs the type at runtime. Any mapped failure
 * comes back as k.a_2 instead of being thrown.
 */
suspend inline fun <reified T> doDelete(client: Z0.d, url: String, block: j1.c.() -> Unit = {}): k.c<ServerError, T> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                val builder = j1.c()
                builder.c(n1.u_2.e)
                j1.d.a(builder, url)
                o1.h.k(builder, n1.c.a)
                block(builder)
                builder.b = n1.u_2.e
                v5.c(builder, client).J0() as a1.h
            } catch (e: f1.f) {
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        val response = raise.a(responseResult) as a1.h
        // Deserialización del cuerpo al tipo pedido
        val value = try {
            response.body<T>()
        } catch (e: M3.i) {
            raise.c(ServerError.SerializationError)
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        raise.b()
        return k.b_2(value)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

suspend inline fun <reified T> doGet(client: Z0.d, url: String, block: j1.c.() -> Unit = {}): k.c<ServerError, T> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                val builder = j1.c()
                j1.d.a(builder, url)
                block(builder)
                // The method is set after block runs, so a block cannot change it. Unlike doPost
                // and doPut, o1.h.k is never called here.
                builder.c(n1.u_2.b)
                v5.c(builder, client).J0() as a1.h
            } catch (e: f1.f) {
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        val response = raise.a(responseResult) as a1.h
        // Deserialización del cuerpo al tipo pedido
        val value = try {
            response.body<T>()
        } catch (e: M3.i) {
            raise.c(ServerError.SerializationError)
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        raise.b()
        return k.b_2(value)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

suspend inline fun <reified T> doPost(
    client: Z0.d,
    url: String,
    body: Any? = null,
    block: j1.c.() -> Unit = {}
): k.c<ServerError, T> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                val builder = j1.c()
                builder.c(n1.u_2.c)
                j1.d.a(builder, url)
                o1.h.k(builder, n1.c.a)
                // A null body leaves the builder with no body at all.
                if (body != null) {
                    // A q1.d body is passed as is, with null type info.
                    if (body is q1.d) {
                        builder.d = body
                        builder.b(null)
                    } else {
                        builder.d = body
                        // The type info always describes Any, never the runtime class of body. If
                        // typeOf throws, A1.a_2 receives a null type.
                        val bodyClass = Any::class
                        val bodyType = try {
                            typeOf<Any>()
                        } catch (ignored: Throwable) {
                            null
                        }
                        builder.b(A1.a_2(bodyClass, bodyType))
                    }
                }
                // block may change the request, but the method is set again right after it, so
                // only its other changes survive.
                block(builder)
                builder.c(n1.u_2.c)
                v5.c(builder, client).J0() as a1.h
            } catch (e: f1.f) {
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                // Capturar excepciones genéricas durante la solicitud.
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        val response = raise.a(responseResult) as a1.h
        // Deserialización del cuerpo al tipo pedido
        val value = try {
            response.body<T>()
        } catch (e: M3.i) {
            raise.c(ServerError.SerializationError)
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        raise.b()
        return k.b_2(value)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

/**
 * PUT genérico con body.
 */
suspend inline fun <reified T> doPut(
    client: Z0.d,
    url: String,
    body: Any? = null,
    block: j1.c.() -> Unit = {}
): k.c<ServerError, T> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                val builder = j1.c()
                builder.c(n1.u_2.d)
                j1.d.a(builder, url)
                o1.h.k(builder, n1.c.a)
                if (body != null) {
                    if (body is q1.d) {
                        builder.d = body
                        builder.b(null)
                    } else {
                        builder.d = body
                        val bodyClass = Any::class
                        val bodyType = try {
                            typeOf<Any>()
                        } catch (ignored: Throwable) {
                            null
                        }
                        builder.b(A1.a_2(bodyClass, bodyType))
                    }
                }
                block(builder)
                builder.c(n1.u_2.d)
                v5.c(builder, client).J0() as a1.h
            } catch (e: f1.f) {
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        val response = raise.a(responseResult) as a1.h
        // Deserialización del cuerpo al tipo pedido
        val value = try {
            response.body<T>()
        } catch (e: M3.i) {
            raise.c(ServerError.SerializationError)
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        raise.b()
        return k.b_2(value)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

/**
 * The caller's block builds and sends the whole request. Only the error mapping and the
 * deserialization into T happen here.
 */
suspend inline fun <reified T> executeRequest(
    client: Z0.d,
    block: suspend (Z0.d) -> a1.h
): k.c<ServerError, T> {
    val raise = l.a_2()
    try {
        // Ámbito de errores propio para obtener la respuesta HTTP
        val responseRaise = l.a_2()
        val responseResult: k.c<ServerError, a1.h> = try {
            val response = try {
                block(client)
            } catch (e: f1.f) {
                val errorBody = try {
                    X1.a_2.f(e.h, m3.a_2.a) as String
                } catch (ignored: Exception) {
                    null
                }
                responseRaise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
            } catch (e: Exception) {
                responseRaise.c(ServerError.UnknownError(e.message ?: ""))
            }
            if (!g4.d.V(response.d())) {
                val errorBody = X1.a_2.f(response, m3.a_2.a) as String
                responseRaise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
            }
            responseRaise.b()
            k.b_2(response)
        } catch (e: l.b_2) {
            responseRaise.b()
            k.a_2(g4.l_2.G(e, responseRaise))
        } catch (e: Throwable) {
            responseRaise.b()
            M1.h.F(e)
            throw e
        }
        val response = raise.a(responseResult) as a1.h
        // Deserialización del cuerpo al tipo pedido
        val value = try {
            response.body<T>()
        } catch (e: M3.i) {
            raise.c(ServerError.SerializationError)
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        raise.b()
        return k.b_2(value)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}

/**
 * Works like call, but with a single scope and no deserialization: the checked response itself is
 * returned inside k.b_2.
 */
suspend fun raw(client: Z0.d, block: suspend (Z0.d) -> a1.h): k.c<ServerError, a1.h> {
    val raise = l.a_2()
    try {
        val response = try {
            block(client)
        } catch (e: f1.f) {
            val errorBody = try {
                X1.a_2.f(e.h, m3.a_2.a) as String
            } catch (ignored: Exception) {
                null
            }
            raise.c(ServerError.HttpError(e.h.d().h, e.i, errorBody))
        } catch (e: Exception) {
            raise.c(ServerError.UnknownError(e.message ?: ""))
        }
        if (!g4.d.V(response.d())) {
            val errorBody = X1.a_2.f(response, m3.a_2.a) as String
            raise.c(ServerError.HttpError(response.d().h, errorBody, errorBody))
        }
        raise.b()
        return k.b_2(response)
    } catch (e: l.b_2) {
        raise.b()
        return k.a_2(g4.l_2.G(e, raise))
    } catch (e: Throwable) {
        raise.b()
        M1.h.F(e)
        throw e
    }
}
