/*
 * Handles the channel screen's share and favourite buttons, with the behaviour fixed by the action
 * code given at construction. Share builds an intent inside the activity's lifecycle scope. Remove
 * and add switch the controls' live flag at once, then update the local favourites cache and the
 * server-side list inside the view model's scope. Any other code shows a sign-in prompt.
 */
package app.channel

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.catalog.ContentSharer
import app.catalog.UiUtils
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import app.cds.removeContentFromListCoroutine
import app.cds.favorites.RadioContentCache
import events.AccessState
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import uy.com.tordevel.cds.models.publicId

/**
 * Action codes checked in onClick; any value other than these three gets the sign-in dialog.
 */
private const val SHOW_SHARE = 0

private const val REMOVE_FAVOURITE_CHANNEL = 1

private const val ADD_FAVOURITE_CHANNEL = 2
internal class ChannelFavoriteClickListener(
    private val activity: ChannelDetailsActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For unknown codes the dialog's action is ChannelDetailsAction with id 1, which opens the
        // sign-in screen.
        when (action) {
            SHOW_SHARE -> {
                val channel = activity.channel
                activity.lifecycleScope.launch {
                    val intent = ContentSharer.createShareIntent(activity, channel)
                    activity.startActivity(intent)
                }
            }

            REMOVE_FAVOURITE_CHANNEL -> {
                val binding = activity.binding
                binding.controls.setLive(false)
                val viewModel = activity.viewModel
                val channel = activity.channel
                // The cache is updated before the repository check, so the local removal has
                // already happened even when CdsRepository.instance is null and the coroutine
                // throws.
                viewModel.viewModelScope.launch {
                    RadioContentCache.removeContent(channel, FavoriteListType.CHANNELS)
                    val cds = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                    // The list name comes from the user config and falls back to a fixed name when
                    // there is no config or no list set.
                    cds.removeContentFromListCoroutine(AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales", channel)
                }
            }

            ADD_FAVOURITE_CHANNEL -> {
                val binding = activity.binding
                binding.controls.setLive(true)
                val viewModel = activity.viewModel
                val channel = activity.channel
                viewModel.viewModelScope.launch {
                    RadioContentCache.addContent(channel, FavoriteListType.CHANNELS)
                    val cds = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                    val configName = AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales"
                    // The favourites list is queried with the channel's public id, or an empty
                    // string when there is none; a non-null result with contents sets
                    // favoriteState to AccessState, and an empty result leaves it unchanged.
                    val contentList =
                        cds.fetchList(
                            configName,
                            channel.publicId.orEmpty(),
                        )
                    if (!contentList.isNull() && !contentList.contents.isNullOrEmpty()) {
                        viewModel.favoriteState.value = AccessState
                    }
                }
            }

            else ->
                UiUtils.showSignInDialog(
                    activity,
                    R.string.need_login_to_add_favourite_channel_message,
                    ChannelDetailsAction(activity, 1),
                )
        }
    }
}
