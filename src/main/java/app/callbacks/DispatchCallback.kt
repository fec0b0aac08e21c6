/*
 * Acts as both a Play services task completion listener and a bottom navigation listener, and
 * casts the untyped target and payload differently for each. On task completion, a successful
 * result string goes to target as a function, and any exception on that path goes to payload as a
 * function. On item selection, target must be a MainActivity. Selecting the item that is already
 * selected skips routing, but the country-channel reset and selectItem still run. Explore and live
 * build a spinner from cached targetUrls, entries with id 24112022 open a link looked up in
 * payload's FEMenuItem list, and other ids navigate.
 */
package app.callbacks

import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView

import fe.model.FEMenuItem
import navigation.navigate

import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.MainActivity

// Dispatches to one of several callbacks, selected by kind.
class DispatchCallback(val kind: Int, val target: Any?, val payload: Any?) :
    NavigationBarView.OnItemSelectedListener, OnCompleteListener<Any?> {

    /**
     * An unsuccessful task runs neither callback.
     */
    override fun onComplete(task: Task<Any?>) {
        try {
            if (task.isSuccessful) {
                val token = task.result


                // A null result reaches target as an empty string, so a successful task with a
                // null result calls target("").
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(token as String? ?: "")
            }
        } catch (e: Exception) {
            // The catch also receives a ClassCastException when target is not a (String) -> Unit.
            // Payload must be an (Exception) -> Unit, or this cast throws out of onComplete.
            Log.e("GpsMessaging", "Error:" + e.message)
            @Suppress("UNCHECKED_CAST")
            (payload as (Exception) -> Unit).invoke(e)
        }
    }

    /**
     * The main screen's bottom navigation: requires a MainActivity target.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Run is inline, so the return true below returns from onNavigationItemSelected itself.
        // Any completed call yields true.
        return run {
            // A failed cast throws ClassCastException. A successful one smart-casts target to
            // MainActivity for the rest of the block.
            target as MainActivity
            with(target.mainViewModel.selectedItemId.value) {
                // Tapping the selected item again, for example live while live is shown, skips
                // straight to the reset and selectItem below.
                if (this == null || item.itemId != this) {
                    with(item.itemId) {
                        when (this) {
                            R.id.navigation_explore, R.id.navigation_live -> {
                                val targetUrls: SparseIntArray = target.targetUrls
                                // The first explore or live tap clears targetUrls once. The flag
                                // keeps later taps from clearing entries cached since then.
                                if (!target.useExternalSpecials) {
                                    targetUrls.clear()
                                    target.useExternalSpecials = true
                                }
                                if (targetUrls.indexOfKey(item.itemId) >= 0) {
                                    // Skipping applies only to explore, and only when its cached
                                    // rows are already current and the previous selection was
                                    // 24112022.
                                    val alreadyShown =
                                        this != R.id.navigation_live && target.mainViewModel.currentRowsId == targetUrls[item.itemId] && target.mainViewModel.selectedItemId.value == 24112022

                                    if (!alreadyShown) {
                                        target.buildSpinner(item.itemId, targetUrls[item.itemId])
                                    }
                                } else {
                                    val spinner =
                                        target.buildSpinner(item.itemId)

                                    // When buildSpinner returns null, the app navigates to the
                                    // error screen instead.
                                    spinner?.showDialog()
                                        ?: navigate(target, R.id.navigation_error)
                                }
                            }
                            // Dynamically added entries share this id and are matched by their title.
                            24112022 -> {
                                // Titles must match a menu item exactly. If none matches, first
                                // throws NoSuchElementException; if several match, the earliest in
                                // the list wins.
                                @Suppress("UNCHECKED_CAST")
                                payload as List<FEMenuItem>
                                val section =
                                    payload.first { it.text == item.title }

                                // Without linkAndroid nothing opens and mainHandler keeps its
                                // value.
                                section.linkAndroid?.also {
                                    // The link opens unless explore is selected and
                                    // countryChannelUrl already equals it. In that case no link
                                    // opens and mainHandler becomes false.
                                    val countryChannel =
                                        target.mainViewModel.selectedItemId.value != R.id.navigation_explore || target.countryChannelUrl != it
                                    if (countryChannel) {
                                        target.openLink(it)
                                    }
                                    target.mainHandler =
                                        countryChannel
                                }
                            }
                            // Only coming soon passes shouldAddBackstackItem = true.
                            R.id.navigation_coming_soon -> navigate(
                                target,
                                item.itemId,
                                shouldAddBackstackItem = true
                            )
                            else -> navigate(target, item.itemId)
                        }
                    }
                }
                // This runs even on reselection and clears countryChannelUrl for every id except
                // 24112022 and explore.
                if (item.itemId != 24112022 && item.itemId != R.id.navigation_explore) {
                    target.countryChannelUrl = ""
                }
                // The selection is stored only after routing, so the comparisons above see the
                // previous selection.
                target.mainViewModel.selectItem(item.itemId)
                return true
            }
        }
    }
}
