/*
 * Binds a settings screen with two switches to a NotificationPermissionState. setSettings
 * registers that object as an observable, and its property changes arrive through onFieldChange,
 * which marks dirty bits. executeBindings takes and clears those bits and refreshes only the
 * affected parts: the primary switch from the stored data_saving preference, the secondary
 * switch's checked and enabled states from notification status and permission, and the primary
 * label's visibility. The two CompoundCheckListener instances are attached once, on the first full
 * binding that follows invalidateAll in init.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.notifications2.NotificationPermissionState
import androidx.core.app.NotificationManagerCompat
import listeners.CompoundCheckListener
import uy.com.adinet.adinettv.R

/**
 * Passes five views from a 9-slot array to SwitchSettingsBinding; slots 6 and 8 come from ids
 * registered in viewsWithIds.
 */
class NotificationSettingsBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : SwitchSettingsBinding(
    _bindingComponent,
    _root,
    bindings[1] as SwitchCompat,
    bindings[3] as TextView,
    bindings[2] as SwitchCompat,
    bindings[8] as TextView,
    bindings[6] as TextView) {

    /**
     * These are declared before init, so they already exist when the first full binding attaches
     * them to the two switches.
     */
    val savingListener = CompoundCheckListener(this, 4)
    val pushListener = CompoundCheckListener(this, 29)

    // 0x1 settings, 0x2 data saving, 0x4 notifications, 0x8 | 0x10 permission, 0x20 everything
    var mDirtyFlags = -1L

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds))

    /**
     * Clears the lookup tags and schedules the first full binding; invalidateAll replaces the
     * starting -1 with 0x20.
     */
    init {
        primarySwitch.setTag(null)
        primaryLabel.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        secondarySwitch.setTag(null)
        setRootTag(_root)
        invalidateAll()
    }

    /**
     * Registers settings at local field id 0 so that its notifications reach onFieldChange. It
     * then marks 0x1, which is part of every mask in executeBindings except the listener-only
     * 0x20.
     */
    override fun setSettings(settings: NotificationPermissionState?) {
        updateRegistration(0, settings)
        this.settings = settings
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    /**
     * With settings null every value stays false: both switches are unchecked, the secondary
     * switch is disabled and primaryLabel stays visible.
     */
    override fun executeBindings() {
        var settingsDataSaving = false
        var settingsNotificationsEnabled = false
        var settingsPermissionGranted = false
        var settingsPermissionSettingsVisible = 0
        var dirtySwitchFlags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val settings = this.settings
        if ((dirtySwitchFlags and 0x3fL) != 0L) {
            if ((dirtySwitchFlags and 0x23L) != 0L && settings != null) {
                // data_saving defaults to false when the key is absent.
                settingsDataSaving = settings.preferences.preferences.getBoolean("data_saving", false)
            }
            if ((dirtySwitchFlags and 0x25L) != 0L && settings != null) {
                val context = settings.context
                // The switch is checked only when notifications are enabled for the app and
                // POST_NOTIFICATIONS is granted; 0 is PackageManager.PERMISSION_GRANTED.
                settingsNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                        ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
            }
            if ((dirtySwitchFlags and 0x29L) != 0L && settings != null) {
                settingsPermissionGranted = settings.permissionGranted
            }

            // primaryLabel starts at View.VISIBLE (0) and is hidden once permissionGranted is
            // true; with permissionGranted false it stays visible.
            if ((dirtySwitchFlags and 0x31L) != 0L) {
                val show = settings?.permissionGranted ?: false
                if ((dirtySwitchFlags and 0x31L) != 0L) {
                    dirtySwitchFlags = dirtySwitchFlags or (if (show) 0x80L else 0x40L)
                }
                if (show) {
                    settingsPermissionSettingsVisible = View.GONE
                }
            }
        }

        if ((dirtySwitchFlags and 0x23L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.primarySwitch, settingsDataSaving)
        }
        // Listeners are attached only on a full rebind (0x20), never on settings changes.
        if ((dirtySwitchFlags and 0x20L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.primarySwitch, null, this.savingListener)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, null, this.pushListener)
        }
        if ((dirtySwitchFlags and 0x31L) != 0L) {
            this.primaryLabel.setVisibility(settingsPermissionSettingsVisible)
        }
        if ((dirtySwitchFlags and 0x25L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, settingsNotificationsEnabled)
        }
        if ((dirtySwitchFlags and 0x29L) != 0L) {
            // The secondary switch can be toggled only after permission is granted.
            this.secondarySwitch.setEnabled(settingsPermissionGranted)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Local field 0 is the registered settings object; other local ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSettings(`object` as NotificationPermissionState?, fieldId)
        }
        return false
    }

    /**
     * Maps a changed property id to dirty bits. fieldId 0 marks 0x1, which refreshes every view
     * group, while 14, 55 and 108 mark only the data-saving, notification or permission bits.
     * Unknown ids return false and schedule nothing.
     */
    private fun onChangeSettings(settings: NotificationPermissionState?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 55) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 108) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 0x8L
                        or 0x10L)
            }
            return true
        }
        return false
    }

    /**
     * Only id 28 is accepted; the value must be a NotificationPermissionState or null, otherwise
     * the cast throws.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val variableSet: Boolean
        if (28 == variableId) {
            setSettings(value as NotificationPermissionState?)
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Maps the five views that have ids to slots 4 to 8 of the bindings array.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.saving_separator, 4)
            viewsWithIds.put(R.id.push_separator, 5)
            viewsWithIds.put(R.id.setDevices, 6)
            viewsWithIds.put(R.id.push_separator2, 7)
            viewsWithIds.put(R.id.setAssociatedServices, 8)
        }
    }
}
