/*
 * Applies view-model events to the video details screen. With kind 0, FeedEntry states bind and
 * log the selected or loaded video, fill the related list, drive progress, purchase and error
 * dialogs, and react to favorite-list results with a NavigateEvent to the user list and a toast.
 * With cast support in the GPS flavor, a PlayState for the video already being cast is skipped.
 * Any other kind takes the input as CdsContent and passes it to onContentChanged. FeedEntry types
 * not listed are ignored.
 */
package app.action

import android.widget.Toast
import app.catalog.UiUtils
import app.cds.favorites.FavoriteListType
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.LoadingState
import app.cds.viewmodel.SettingsDeviceSelected
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SkuContentState
import app.cds.viewmodel.VideoContentSelected
import app.cds.viewmodel.VideoLoaded
import app.errors.Analytics
import app.eventaccess.setup.AppFlavor
import app.events.NavigateEvent
import app.events2.CastingState
import fe.model.ChannelListTarget
import app.navigation.FeedEntry
import app.startup.DefaultLocationMode
import app.tv.coroutines.CdsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.veratv.ui.details.VideoDetailsActivity

class VideoDetailsEventHandler(
    private val activity: VideoDetailsActivity, private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Input that is not a FeedEntry throws here.
                val event = p1 as FeedEntry
                when (event) {
                    is SettingsDeviceSelected -> {
                        // A null content is allowed for logging, which uses safe calls, but the
                        // bindVideo call below throws on it.
                        val video = event.content as CdsVideo?
                        activity.video = video
                        Analytics.logEvent(
                            "view_item",
                            video?.getPublicId(),
                            activity.video?.getName(),
                            activity.video?.getContentType(),
                            null
                        )
                        activity.bindVideo(activity.video!!, false)
                    }
                    is VideoContentSelected -> {
                        activity.bindVideo(event.content as CdsVideo, true)
                        val viewModel = activity.getViewModel()
                        val content = event.content
                        // setActionState(true) is set before the add only when the video is not
                        // yet a favorite. AddToListFailed sets it back to false.
                        if (!ContentViewModel.isFavoriteVideo(content)) {
                            activity.setActionState(true)
                            activity.getViewModel().addToFavorites(content, FavoriteListType.VIDEOS)
                        }
                    }
                    is ListLoaded -> {
                        val items = event.items
                        // An empty list turns on the error state. Only CdsContent items reach the
                        // related adapter.
                        activity.binding.setError(items.isEmpty())
                        activity.relatedAdapter.setContents(items.filterIsInstance<CdsContent>())
                        // Scrolls back to the first item so a new list starts at its top.
                        activity.binding.content.recyclerView.smoothScrollToPosition(0)
                    }
                    is SetupContentState -> {
                        // The activity's current video is used, not the event's content. The
                        // progress indicator is hidden when the flow finishes.
                        activity.handleContentClick(
                            activity,
                            event.setup,
                            activity.video,
                            onFinish = { activity.setProgressVisible(false) }
                        )
                    }
                    is LoadingState -> {
                        // A LoadingState is ignored while the activity reports it is loading.
                        if (!activity.isLoading) {
                            activity.setProgressVisible(event.loading)
                        }
                    }
                    is ContentNotCasteable -> {
                        activity.setProgressVisible(false)
                        UiUtils.showMessageDialog(
                            activity, activity.getString(R.string.non_casteable_content_message)
                        )
                    }
                    is SkuContentState -> {
                        val video = activity.video
                        if (video != null) {
                            // A purchase starts only when a video is set, but loading is cleared
                            // in both cases. The skus cast to List<String> is unchecked.
                            activity.launchJsonTask(
                                activity,
                                activity.buildBuyItemInfo(
                                    video,
                                    event.skus as List<String>,
                                    CdsListener.VIDEO_DETAIL
                                ),
                                video.getPublicId(), video.getName(), video.getContentType()
                            )
                        }
                        activity.setLoading(false)
                    }
                    is Timeout -> {
                        activity.showErrorDialog(activity.getString(R.string.generic_error_message))
                    }
                    is AddToListSucceeded -> {
                        org.greenrobot.eventbus.EventBus.getDefault().post(NavigateEvent(ChannelListTarget.UserList))
                        // A duration of 0 is Toast.LENGTH_SHORT. The failure toasts below use 1,
                        // which is LENGTH_LONG.
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.content_added_msg), 0
                        ).show()
                    }
                    is AddToListFailed -> {
                        Toast.makeText(
                            activity, activity.getString(R.string.add_content_error_msg),
                            1
                        ).show()
                        // Reverts the action state that was set to true before the add.
                        activity.setActionState(false)
                    }
                    is RemoveFromListSucceeded -> {
                        org.greenrobot.eventbus.EventBus.getDefault().post(NavigateEvent(ChannelListTarget.UserList))
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.content_remove_msg), 0
                        ).show()
                    }
                    is RemoveFromListFailed -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.remove_content_error_msg),
                            1
                        ).show()
                    }
                    is PlayState -> {
                        // The cast check runs only in the GPS flavor. In every other flavor the
                        // image is always updated.
                        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
                            // Creates a CastingState with an empty device name when none exists,
                            // so the non-null read below holds.
                            if (CastingState.instance == null) {
                                val session = CastingState()
                                session.deviceName = ""
                                CastingState.instance = session
                            }
                            val castSession = CastingState.instance!!
                            // With no video set, the event is dropped and nothing is updated.
                            val video = activity.video ?: return
                            val videoId = video.getId()
                            // Skip the update when this video is already the one being cast
                            if (CastingState.isConnected()) {
                                val castContentId = castSession.contentId
                                // Example: the session is connected, its contentId equals the
                                // video id and variantId is null, so the method returns without
                                // updating the image. A non-null variantId lets the update go
                                // ahead.
                                if (castContentId != null && videoId == castContentId &&
                                    castSession.variantId == null
                                ) {
                                    return
                                }
                            }
                        }
                        activity.binding.bottomBar.setImage(event)
                    }
                    is VideoLoaded -> {
                        activity.video = event.video
                        activity.setProgressVisible(false)
                        // The video is stored and progress is hidden before the player is set up
                        // with it.
                        activity.setupPlayer(activity.video!!)
                    }
                }
            }

            else -> {
                // Every kind other than 0 expects CdsContent, and any other input throws here.
                val content = p1 as CdsContent
                activity.onContentChanged(content)
            }
        }
    }
}
