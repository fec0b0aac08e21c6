package app.auth

import com.squareup.moshi.Moshi
import retrofit2.Retrofit

/** The Retrofit client shared by every AuthSessionManager, built once on first use. */
object ProfileClient {
    @JvmField
    var INSTANCE: Retrofit? = null

    @JvmField
    var moshi: Moshi? = Moshi.Builder().build()
}
