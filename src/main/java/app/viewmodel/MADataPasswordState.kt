package app.viewmodel

import android.net.Uri
import uy.com.tordevel.veratv.oidc.model.UserProfile

/** States of the account data and password screen. */
sealed class MADataPasswordState

/** The profile is being fetched. */
object MADataPasswordLoading : MADataPasswordState()

/** The account page to open in a custom tab. */
class MADataPasswordOpenUrl(val url: Uri) : MADataPasswordState()

/** The signed-in user's profile; null when it could not be fetched. */
class MADataPasswordProfileLoaded(val profile: UserProfile?) : MADataPasswordState()
