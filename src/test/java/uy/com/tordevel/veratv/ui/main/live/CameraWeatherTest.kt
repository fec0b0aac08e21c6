package uy.com.tordevel.veratv.ui.main.live

import app.player2.PlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import uy.com.tordevel.veratv.DeviceRunner

/** A camera's temperature comes from the weather service at the camera's location. */
@RunWith(DeviceRunner::class)
class CameraWeatherTest {

    @Test
    fun aCameraGetsTheTemperatureAndIconOfItsLocation() = runBlocking {
        StubServer.start()
        val viewModel = PlayerViewModel(RuntimeEnvironment.getApplication())
        assertEquals("21.4,https://weather.googleapis.com/icons/partly_cloudy", PlayerViewModel.fetchWeather(viewModel, "camara-rambla"))
        assertEquals("19.8,https://weather.googleapis.com/icons/clear", PlayerViewModel.fetchWeather(viewModel, "camara-puerto"))
        // A camera the CDS does not know has no weather.
        assertNull(PlayerViewModel.fetchWeather(viewModel, "camara-inexistente"))
    }
}
