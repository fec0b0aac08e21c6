package weather.repository

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import uy.com.tordevel.veratv.repository.models.WeatherResponse
import retrofit2.converter.gson.GsonConverterFactory

class WeatherDispatcher : ViewBinding {

    // Selects which of the roles below this instance plays.
    @JvmField
    var variant: Int = 0

    // Mutable slot; its meaning depends on the variant.
    @JvmField
    var state: Any? = null

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(variant: Int) {
        // Each variant fills primary, secondary and tertiary once here; state is the only slot
        // that changes later.
        this.variant = variant
        when (variant) {
            else -> {
                state = "https://weather.googleapis.com/"
                primary = "YOUR_WEATHER_API_KEY"
                // Every variant builds the weather API client; state keeps the base URL
                // that the request paths resolve against.
                val builder = OkHttpClient().newBuilder()
                secondary = builder.build()
                val retrofit = Retrofit.Builder().baseUrl(state as String).client(secondary as OkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build()
                tertiary = (retrofit as Retrofit).create(WeatherApi::class.java) as WeatherApi
            }
        }
    }

    suspend fun fetchCurrentConditions(latitude: String, longitude: String): WeatherResponse? {
        val response = (tertiary as WeatherApi).lookupCurrentConditions(
            primary as String,
            latitude,
            longitude
        )
        // Returns null instead of throwing when response.isSuccessful is false.
        return if (response.isSuccessful) response.body() else null
    }

    override fun getRoot(): View {
        return state as ConstraintLayout
    }

    constructor(state: Any?, primary: Any?, secondary: Any?, tertiary: Any?, variant: Int) {
        this.variant = variant
        this.state = state
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }
}
