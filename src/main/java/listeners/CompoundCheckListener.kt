package listeners

import androidx.databinding.InverseBindingListener
import app.databinding.SwitchSettingsBinding
import app.push.PushSettings

/**
 * Writes a switch of the notification settings screen back, by kind: 4 stores the data-saving
 * choice of the first switch, 29 turns push notifications on or off from the second. Nothing
 * happens while the screen has no settings.
 */
class CompoundCheckListener(private val binding: SwitchSettingsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val settings = binding.settings ?: return
        when (kind) {
            4 -> {
                settings.preferences.preferences.edit().putBoolean("data_saving", binding.primarySwitch.isChecked).apply()
                settings.notifyPropertyChanged(14)
            }
            29 -> {
                PushSettings.setPushEnabled(settings.context, binding.secondarySwitch.isChecked)
                settings.notifyPropertyChanged(55)
            }
            else -> throw IllegalArgumentException("No switch of kind $kind")
        }
    }
}
