/*
 * Routes LiveData values to one of two activities, picked by an integer mode fixed at
 * construction. In mode 0 each value is passed on as an auth result. In any other mode the value
 * is treated as a feed entry and dispatched by subtype: it can update the activity's series, bind
 * views, call view-model actions, show dialogs or toasts, or post sticky navigation events.
 * Handlers share the activity's serie, seasonIndex, firstEpisode and loadingShown. Several of them
 * read serie, so SerieLoaded or SerieUpdated should have set it first, and the empty
 * ContentsByIdState branch needs firstEpisode from an earlier SeasonLoaded.
 */
package app.auth.flow

import uy.com.tordevel.cds.models.*
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.action.AddToListFailed
import app.action.AddToListSucceeded
import app.action.GenericError
import app.action.LoadingStarted
import app.action.PlayState
import app.action.RemoveFromListFailed
import app.action.RemoveFromListSucceeded
import app.action.SeasonLoaded
import app.action.SerieLoaded
import app.action.SerieUpdated
import app.cds.favorites.FavoriteListType
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.ContentSelected
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.ContentsByIdState
import app.cds.viewmodel.LoadingState
import app.cds.viewmodel.SettingsDeviceSelected
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SkuContentState
import app.catalog.UiUtils
import app.errors.Analytics
import app.events.NavigateEvent
import app.navigation.FeedEntry
import app.tv.coroutines.CdsListener
import auth.AuthResult
import fe.model.ChannelListTarget
import org.greenrobot.eventbus.EventBus
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.veratv.oidc.ui.AuthActivity
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity

// kind 0 forwards auth results to AuthActivity; any other kind handles SerieDetailsActivity events
class ActivityObserver(@JvmField val activity: AppCompatActivity, @JvmField val kind: Int) :
    Observer<Any?> {
    /**
     * Callers must pair kind with the matching activity and value types, because the casts below
     * throw on a mismatch.
     */
    override fun onChanged(arg: Any?) {
        when(kind) {
            0 -> {
                (activity as AuthActivity).onAuthResult(arg as AuthResult)
            }
            else -> {
                val serieDetailsActivity = activity as SerieDetailsActivity
                // The nullable cast lets a null value through, and null matches no branch below,
                // so it is ignored.
                val e = arg as FeedEntry?
                when (e) {
                    is SerieLoaded -> {
                        // Stores the series first, so the analytics call and bindSerie below read
                        // the new value.
                        serieDetailsActivity.serie = e.serie
                        // Logs a "view_item" event with the series' public id, name and content
                        // type, and null as the last argument.
                        Analytics.logEvent(
                            "view_item",
                            serieDetailsActivity.serie.publicId,
                            serieDetailsActivity.serie.name,
                            serieDetailsActivity.serie.contentType,
                            null
                        )
                        serieDetailsActivity.bindSerie(serieDetailsActivity.serie, false)
                    }
                    is ContentSelected -> {
                        val serie = e.content
                        // The selected content must be a CdsSerie or the cast throws.
                        serieDetailsActivity.bindSerie(e.content as CdsSerie, true)
                        // Updates the action state and asks for a VIDEOS favorite only when the
                        // content is not already a favorite video.
                        if (!ContentViewModel.isFavoriteVideo(serie)) {
                            serieDetailsActivity.setActionState(true)
                            serieDetailsActivity.viewModel.addToFavorites(
                                serie,
                                FavoriteListType.VIDEOS
                            )
                        }
                    }
                    is SeasonLoaded -> {
                        // A null season list yields null here, and the whole block is skipped.
                        val temp = serieDetailsActivity.serie.temporadas?.get(serieDetailsActivity.seasonIndex)
                        temp?.let {
                            // Copies the loaded episodes into the series' own season entry, so
                            // later reads of serie see them.
                            it.infoCapitulos = e.season.infoCapitulos
                            // The list is shown only with at least one episode, and a null episode
                            // list reaches the adapter as an empty list.
                            serieDetailsActivity.binding.setVisible(!it.infoCapitulos.isNullOrEmpty())
                            serieDetailsActivity.listAdapter.setContents(it.infoCapitulos ?: emptyList())
                            // Only season number 1 sets firstEpisode; if that season is empty, the
                            // watched flag is cleared instead.
                            if (it.numTemporada == 1) {
                                if (!it.infoCapitulos.isNullOrEmpty()) {
                                    serieDetailsActivity.firstEpisode = it.infoCapitulos!!.first() as CdsContent
                                } else {
                                    serieDetailsActivity.binding.pagerList.setWatched(false)
                                }
                            }
                        }
                    }
                    is SettingsDeviceSelected -> {
                        serieDetailsActivity.viewModel.castToDevice(e.content)
                    }
                    is SetupContentState -> {
                        // onFinish hides the progress indicator once the content click has been
                        // handled.
                        serieDetailsActivity.handleContentClick(serieDetailsActivity, e.setup, serieDetailsActivity.serie, onFinish = { serieDetailsActivity.setProgressVisible(false) })
                    }
                    is ContentNotCasteable -> {
                        serieDetailsActivity.setProgressVisible(false)
                        UiUtils.showMessageDialog(serieDetailsActivity, serieDetailsActivity.getString(R.string.non_casteable_content_message))
                    }
                    is LoadingState -> {
                        // Loading updates are ignored while loadingShown is true.
                        if (!serieDetailsActivity.loadingShown) {
                            serieDetailsActivity.setProgressVisible(e.loading)
                        }
                    }
                    is SkuContentState -> {
                        // The SKUs are cast unchecked to strings and wrapped, with the current
                        // series and the SERIE_DETAILS tag, into the buy info handed to
                        // launchJsonTask.
                        serieDetailsActivity.launchJsonTask(serieDetailsActivity, serieDetailsActivity.buildBuyItemInfo(serieDetailsActivity.serie, e.skus as List<String>, CdsListener.SERIE_DETAILS), serieDetailsActivity.serie.publicId, serieDetailsActivity.serie.name, serieDetailsActivity.serie.contentType)
                    }
                    is LoadingStarted -> serieDetailsActivity.setProgressVisible(true)
                    is GenericError -> serieDetailsActivity.showErrorDialog(serieDetailsActivity.getString(R.string.generic_error_message))
                    is AddToListSucceeded -> run {
                        Toast.makeText(
                            serieDetailsActivity,
                            serieDetailsActivity.getString(R.string.content_added_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Sticky posting keeps the UserList navigation event around for
                        // subscribers that register after this call.
                        EventBus.getDefault().postSticky(
                            NavigateEvent(
                                ChannelListTarget.UserList
                            )
                        )
                    }
                    is AddToListFailed -> run {
                        Toast.makeText(
                            serieDetailsActivity,
                            serieDetailsActivity.getString(R.string.add_content_error_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is RemoveFromListSucceeded -> {
                        Toast.makeText(
                            serieDetailsActivity,
                            serieDetailsActivity.getString(R.string.content_remove_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        EventBus.getDefault().postSticky(NavigateEvent(ChannelListTarget.UserList))
                    }
                    is RemoveFromListFailed -> {
                        Toast.makeText(
                            serieDetailsActivity,
                            serieDetailsActivity.getString(R.string.remove_content_error_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is ContentsByIdState -> {
                        if (e.contents.isNotEmpty()) {
                            // Uses the first content's episode id, then its publicId, then an
                            // empty string; for example, episode id null and publicId "x" loads
                            // "x".
                            serieDetailsActivity.viewModel.loadContentById(e.contents.first().contentEpisodeId ?: e.contents.first().publicId ?: "")
                        } else {
                            // With no contents, the empty state is shown and the first episode is
                            // cast. The !! throws unless SeasonLoaded for season 1 already set
                            // firstEpisode.
                            serieDetailsActivity.showEmptyState(true)
                            serieDetailsActivity.viewModel.castToDevice(serieDetailsActivity.firstEpisode!!)
                        }
                    }
                    is PlayState -> {
                        serieDetailsActivity.binding.pagerList.updatePlayState(e)
                    }
                    is SerieUpdated -> run {
                        // Replaces the series, hides progress and rebuilds the player from the
                        // updated series, in that order.
                        serieDetailsActivity.serie = e.serie
                        serieDetailsActivity.setProgressVisible(false)
                        serieDetailsActivity.setupPlayer(serieDetailsActivity.serie)
                    }
                }
            }
        }
    }
}
