/*
 * Drives the push-settings screen through both of its buttons on one activity instance and checks
 * what each leaves in the app's preferences and which screen each starts. Skip is pressed first,
 * so "push_enabled" is still absent when checked; after continue with the switch off, the stored
 * false wins over the default true given to getBoolean. Each start is taken, in order, from
 * Robolectric's queue of started intents.
 */
package uy.com.tordevel.veratv.ui.push_configuration

import android.content.Intent
import app.reflect2.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.main.MainActivity

/** Push settings: the switch's state is stored on "continue"; "skip" leaves the setting alone. */
@RunWith(DeviceRunner::class)
class PushConfigurationActivityTest {

    @Test
    fun continueStoresTheSwitchAndSkipLeavesItThenBothOpenTheMainScreen() {
        val activity = Robolectric.buildActivity(PushConfigurationActivity::class.java).setup().get()
        val prefs = AppPreferences.getInstance(activity).preferences

        activity.binding.skipButton.performClick()
        assertFalse(prefs.contains("push_enabled"))
        val skipped = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, skipped.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, skipped.flags)

        activity.binding.pushSwitch.isChecked = false
        activity.binding.saveButton.performClick()
        assertFalse(prefs.getBoolean("push_enabled", true))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Reading a start removes it from the queue, so after the two reads above nothing is left:
        // each button started exactly one screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
