/*
 * Bridges Retrofit's callback API to coroutines. The factory checks a service method's return type
 * and, for Deferred<Foo>, builds a BodyCallAdapter with Foo as the body type. The adapter then
 * links each Call to a CompletableDeferred in both directions: results flow from the call into the
 * Deferred, and cancellation flows from the Deferred back to the call.
 */
package adapter

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit service method return Deferred<T>: the call starts at once, the Deferred
 * completes with the body of a 2xx response, fails with HttpException otherwise, and cancelling
 * it cancels the call.
 */
class CoroutineCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null lets Retrofit try the next registered factory; a raw Deferred fails the check
     * with IllegalStateException.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // For Deferred<User>, the upper bound of argument 0 is User, which Retrofit uses to pick
        // the body converter.
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // Registered before enqueue; normal or exceptional completion leaves the call alone,
            // and only cancellation cancels it.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // A 2xx response with no body completes the Deferred with null.
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }
}
