package uy.com.tordevel.veratv.ui.main.live

import android.content.ComponentName
import android.os.Looper
import android.view.View
import app.databinding.FragmentCamerasBinding
import app.home.ShadowCastContext
import app.player2.PlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.live.cameras.CamerasFragment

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

    @Test
    @Config(shadows = [ShadowCastContext::class])
    fun theCamerasListShowsItsProgressWhileLoading() {
        FrontendConfigServer.start().reset()
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navController.navigate(R.id.navigation_camera)
        shadowOf(Looper.getMainLooper()).idle()
        val cameras = main.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!.childFragmentManager.primaryNavigationFragment as CamerasFragment
        cameras.setLoading(true)
        cameras.binding.executePendingBindings()

        assertEquals(View.VISIBLE, (cameras.binding as FragmentCamerasBinding).progressBinding.root.visibility)
    }
}
