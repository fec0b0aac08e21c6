/*
 * Binds the settings profile header. The user name goes to a text view and to the avatar label,
 * and five click targets report integer ids to one onClick. Each setter stores its variable, ORs a
 * bit into dirtyFlags under the instance lock and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views tied to them. The profile listener never
 * reaches a view; onClick reads it and casts it to SettingsFragment, either to navigate or to
 * start sign-out.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.IdClickListener
import app.callback.ClickHandler
import app.settings.SettingsListener
import app.databinding.NavigationHelper
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.components.AvatarCustomView
import uy.com.tordevel.veratv.ui.login.SignOutActivity
import uy.com.tordevel.veratv.ui.settings.fragments.SettingsFragment

/**
 * Slot 0 of the mapped array is the root ConstraintLayout whose tag init clears. Slots 1 to 7 go
 * to the base class, and slots 8 to 11 are filled through sViewsWithIds.
 */
class SettingsBinding private constructor(
        bindingComponent: DataBindingComponent?
        , view: View?
        , bindings: Array<Any?>
) : ProfileHeaderBinding(
        bindingComponent, view
        , bindings[3] as TextView?
        , bindings[1] as ConstraintLayout?
        , bindings[2] as AvatarCustomView?
        , bindings[5] as Button?
        , bindings[7] as Button?
        , bindings[4] as Button?
        , bindings[6] as Button?
), ClickHandler {

    /**
     * Bit 1 is the profile, 2 the user name and 4 a full rebind. The all-ones starting value is
     * overwritten by invalidateAll in init.
     */
    var dirtyFlags = -0x1L
    val myAccountListener: IdClickListener
    val configurationListener: IdClickListener
    val signOutListener: IdClickListener
    val subscriptionsListener: IdClickListener
    val myListListener: IdClickListener

    constructor(view: View?, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds)
    )

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.containerUserInfo, 8)
            sViewsWithIds.put(R.id.account_text, 9)
            sViewsWithIds.put(R.id.separator_view, 10)
            sViewsWithIds.put(R.id.ic_right_settings_view, 11)
        }
    }


    /**
     * Bit 2 makes the next pass rewrite both the name view and the avatar label; 115 is the id
     * setVariable routes to this setter.
     */
    override fun setUserName(UserName: String?) {
        this.userName = UserName
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }

        this.notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * Bit 1 changes no view in executeBindings; the stored listener matters only when onClick
     * reads it.
     */
    override fun setProfile(Profile: SettingsListener?) {
        this.profile = Profile
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }

        this.notifyPropertyChanged(28)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Any id other than 28 or 115 returns false. A value of the wrong type throws
     * ClassCastException from the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            28 -> {
                this.setProfile(variable as SettingsListener?)
            }
            115 -> {
                this.setUserName(variable as String?)
            }
            else -> {
                return false
            }
        }

        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Assigning rather than OR-ing drops earlier pending bits. Both binding blocks test bit 4, so
     * nothing is skipped.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4
        }

        this.requestRebind()
    }

    /**
     * Flags are read and cleared under the lock, so a setter that runs during this pass marks a
     * new bit for the next one. Example: setUserName alone leaves 2. 2 and 6 is nonzero while 2
     * and 4 is zero, so only the name and label change and the listeners stay as they are.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val userName = this.userName


        if (dirtyFlags and 6L != 0L) {
            TextViewBindingAdapter.setText(this.nameView, userName)
            this.avatarView.label = userName
        }

        if (dirtyFlags and 4L != 0L) {
            this.contentLayout.setOnClickListener(this.myAccountListener)
            this.firstButton.setOnClickListener(this.configurationListener)
            this.secondButton.setOnClickListener(this.signOutListener)
            this.thirdButton.setOnClickListener(this.myListListener)
            this.fourthButton.setOnClickListener(this.subscriptionsListener)
        }

    }

    /**
     * Clicks that arrive before a profile is set do nothing. A profile that is not a
     * SettingsFragment throws ClassCastException.
     */
    override fun onClick(id: Int) {
        val profile = this.profile
        val activity: ComponentActivity
        when (id) {
            1 -> if (profile != null) {
                NavigationHelper.navigate(
                    profile as SettingsFragment,
                    R.id.action_settingsFragment_to_myAccountFragment
                )
            }
            2 -> if (profile != null) {
                NavigationHelper.navigate(
                    profile as SettingsFragment,
                    R.id.action_settingsFragment_to_myListFragment
                )
            }

            3 -> if (profile != null) {
                NavigationHelper.navigate(
                    profile as SettingsFragment,
                    R.id.action_settingsFragment_to_configurationFragment
                )
            }
            4 -> if (profile != null) {
                NavigationHelper.navigate(
                    profile as SettingsFragment,
                    R.id.action_settingsFragment_to_subscriptionsFragment
                )
            }
            5 -> {
                //  Logout clicked
                if (profile != null) {
                    activity =
                        (profile as SettingsFragment).requireActivity()
                    val intent = Intent(activity, SignOutActivity::class.java)
                    // The activity, not the fragment, starts SignOutActivity, so request code 201
                    // comes back to the activity's onActivityResult.
                    activity.startActivityForResult(
                        intent,
                        201
                    )
                }
            }
        }

    }


    /**
     * Tags are cleared and the root is tagged before the listeners exist. invalidateAll comes last
     * so that the first pass can attach the listener fields.
     */
    init {
        this.nameView.setTag(null as Any?)
        this.contentLayout.setTag(null)
        this.avatarView.setTag(null)
        this.firstButton.setTag(null)
        this.secondButton.setTag(null)
        this.thirdButton.setTag(null)
        this.fourthButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(
            null as Any?
        )


        this.setRootTag(view)
        // Ids do not follow button order (3 is configuration, 2 is my list). Each must match its
        // onClick branch.
        myAccountListener = IdClickListener(this, 1)
        configurationListener = IdClickListener(this, 3)
        signOutListener = IdClickListener(this, 5)
        subscriptionsListener = IdClickListener(this, 4)
        myListListener = IdClickListener(this, 2)
        this.invalidateAll()
    }
}
