/*
 * Packs many small UI actions into one function object. The constructor fixes a target and an
 * integer kind, and invoke() switches on the kind, casts the target and acts on it. View holders
 * wrap kinds 0 and 1 in a DebouncedClickListener for their show-more buttons. Other kinds finish
 * activities, open web pages, return an iterator, a Retrofit instance or a view-model factory, or
 * remove the account and clear app data.
 */
package app.ui

import app.category.CategoryViewModelFactory
import app.player2.ContentViewModel
import app.viewmodel.loginRedirect
import weather.repository.WeatherDispatcher
import android.accounts.AccountManager
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.rows.CategoryHolder
import app.rows.ProfileRowHolder
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uy.com.tordevel.veratv.VeraApplication
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity
import uy.com.tordevel.veratv.ui.categories.CategoryActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.onboarding.TourFragment
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import uy.com.tordevel.veratv.ui.player.TvGuideActivity
import uy.com.tordevel.veratv.ui.settings.fragments.WebFlowFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MADataPasswordFragment
import uy.com.tordevel.veratv.ui.storage.StorageActivity
import uy.com.tordevel.veratv.ui.subscriptionactivation.SubscriptionActivationActivity
import gateway.AppGateway

// Runs the action selected by [kind] against [target].
internal class ActionTask(
    val target: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Each kind casts target to a fixed type, so a mismatched target throws ClassCastException.
     * Kinds 3, 4, 7, 10 and 19 return a value, and the others return Unit. Any other kind throws.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Sends the tag that the holder's bind() stored, so a click before any TagListRow
                // is bound sends the initial empty tag.
                val task = target as ContentsByTagViewHolder
                val listener = task.onClick
                // With no listener the click is dropped.
                if (listener != null) {
                    val tag = task.tag
                    listener.onShowMore(tag)
                }
                return Unit
            }

            1 -> {
                // Here title holds the GroupRow id that the holder's bind() stored, not the
                // display title.
                val task = target as ContentsViewHolder
                val listener = task.onClick
                if (listener != null) {
                    val title = task.title
                    listener.onShowMore(title)
                }
                return Unit
            }

            2 -> {
                val actionTarget = target as CdsViewHolder
                // Throws ClassCastException unless the holder's listener is a RowsActivity.
                val listener = actionTarget.clickListener
                val link = actionTarget.link
                (listener as RowsActivity).navigateToLink(link)
                return Unit
            }

            3 -> {
                // The element type is not checked, so only the array itself must match.
                val array = target as Array<Any?>
                return array.iterator()
            }

            4 -> {
                val iterable = target as Iterable<Any>
                return iterable.iterator()
            }

            5 -> {
                val fragment = target as TourFragment
                val binding = fragment.binding
                val progressBar = binding.progressBar
                // The progress bar is hidden only when the binding provides one.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE)
                }
                return Unit
            }

            6 -> {
                (target as BasePlayerActivity).finish()
                return Unit
            }

            7 -> {
                val viewModel = target as ContentViewModel
                val stateFlow = viewModel.searchText
                // Returns the flow's current value, which may be null, and throws if it is not a
                // String.
                return stateFlow.value as String?
            }

            8 -> {
                val activity = target as TvGuideActivity
                activity.finish()
                return Unit
            }

            10 -> {
                // Builds a Retrofit instance from the dispatcher's base URL and OkHttp client,
                // with a Gson converter; build() throws if the base URL is not valid.
                val builder = retrofit2.Retrofit.Builder()
                val dispatcher = target as WeatherDispatcher
                // These casts throw unless state is a String and secondary is a okhttp3.OkHttpClient.
                builder.baseUrl(dispatcher.state as String)
                builder.client(dispatcher.secondary as okhttp3.OkHttpClient)
                val gson = Gson()
                val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson)
                builder.addConverterFactory(converterFactory)
                return builder.build()
            }

            12 -> {
                val fragment = target as WebFlowFragment
                val context = fragment.context
                // A detached fragment has no context, so the page then does not open.
                if (context != null) {
                    val uri = Uri.parse("https://commerce.example/perfil")
                    val intent = CustomTabsIntent.Builder()
                        .setShowTitle(false)
                        .build()
                    intent.launchUrl(context, uri)
                }
                return Unit
            }

            13 -> {
                val viewModelWrapper = target as MADataPasswordFragment
                val viewModel = viewModelWrapper.viewModel
                val scope = viewModel.viewModelScope
                // loginRedirect runs in the view model's scope and is cancelled when the view
                // model is cleared.
                scope.launch { loginRedirect(viewModel) }
                return Unit
            }

            14 -> {
                val activity = target as StorageActivity
                val appGateway = AppGateway(activity as Context)
                // Removes the stored account first, if one exists, because clearing the user data
                // also kills the app process; throws ClassCastException if the delegate is not an
                // AccountManager.
                val account = appGateway.getAccount()
                if (account != null) {
                    (appGateway.delegate as AccountManager).removeAccountExplicitly(account)
                }
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.clearApplicationUserData()
                return Unit
            }

            15 -> {
                val activity = target as SubscriptionActivationActivity
                activity.finish()
                return Unit
            }

            16 -> {
                val uriHandler = target as UriHandler
                uriHandler.openUri("https://apps.example/myaccount/appmovil")
                return Unit
            }

            17 -> {
                val activity = target as BaseActivity
                val settings = VeraApplication.settingsHolder
                val intent = Intent(activity as Context, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so MainActivity
                // becomes the only activity in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                return Unit
            }

            18 -> {
                val activity = target as RowsActivity
                BaseActivity.startSignIn(activity)
                return Unit
            }

            19 -> {
                val activity = target as CategoryActivity
                // Builds a new factory on every call from the activity's application, category
                // key, list type and profile flag.
                val factory = CategoryViewModelFactory(
                    activity.getApplication(),
                    activity.categoryKey,
                    activity.listType,
                    activity.isProfile
                )
                return factory
            }

            20 -> {
                val holder = target as CategoryHolder
                val category = holder.category
                if (category != null) {
                    // action() is called only when a category is set, and a null result or a
                    // missing listener drops the click.
                    val resolvedTarget = holder.action()
                    if (resolvedTarget != null) {
                        val clickListener = holder.onClick
                        if (clickListener != null) {
                            clickListener.onShowMore(resolvedTarget)
                        }
                    }
                }
                return Unit
            }

            21 -> {
                val aggregator = target as ProfileRowHolder
                val clickListener = aggregator.onClick
                if (clickListener != null) {
                    // Sends the category id that the holder holds at the moment of the click.
                    clickListener.onShowMore(aggregator.categoryId)
                }
                return Unit
            }

            else -> throw IllegalArgumentException("No ActionTask kind $kind")
        }
    }
}
