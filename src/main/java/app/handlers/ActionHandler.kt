package app.handlers

import app.player2.InvokeWrapperAction
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import comingsoon.AdvanceContentLoaded
import app.comingsoon.ContentDetailState
import app.comingsoon.ContentsLoaded
import app.comingsoon.EventDetailState
import comingsoon.TrailerAvailable
import app.navigation.FeedEntry
import app.cds.AppConfigRepository
import deeplink.ContentFound
import app.content3.ContentLoadCoroutine
import deeplink.DeepLinkState
import deeplink.IntentPending
import app.content3.PublicIdIntentInitializer
import ui.comingsoon.ComingSoonClickListener
import details.ComingSoonResultCallback
import app.events.ListRefreshEvent
import events.SmsAssociatedEvent
import app.home.BannersContent
import app.home.EventFeedItem
import app.home.FeaturedContent
import app.player.CallbackHandler
import app.home2.ImageOrientation
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.compat.ServiceLocator
import org.greenrobot.eventbus.EventBus
import app.action.PlayState
import app.home.rows2.AgendaSection
import app.home.rows2.BannerRow
import app.tv.coroutines.CdsListener
import sms.CodeRequested
import sms.CodeVerified
import sms.DialogCallback
import sms.InvalidNumberFormat
import sms.SmsFlowError
import sms.SmsFlowEvent
import app.catalog.UiUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import fe.model.FEMenuItem
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.horizontalImage
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId
import uy.com.tordevel.elonapi.model.MAX_ASSOCIATED_MOBILE_SERVICES_FOR_USER
import uy.com.tordevel.elonapi.model.MAX_ASSOCIATED_USERS_FOR_MOBILE_SERVICE
import uy.com.tordevel.veratv.receivers.NotificationReceiver
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.SchedulableContent
import uy.com.tordevel.veratv.repository.models.Subscription
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity
import uy.com.tordevel.veratv.ui.details.CollectionDetailActivity
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity
import uy.com.tordevel.veratv.ui.details.VideoDetailsActivity
import uy.com.tordevel.veratv.ui.event_association.sms.MobileInputFragment
import uy.com.tordevel.veratv.ui.event_association.sms.SmsCodeFragment
import uy.com.tordevel.veratv.ui.event_association.sms.SmsEventAssociationFormActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.MoreMenuFragment
import uy.com.tordevel.veratv.ui.main.coming_soon.ComingSoonFragment
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity
import uy.com.tordevel.veratv.ui.main.explore.ExploreFragment
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity
import viewmodel.ContentFirstLoaded
import app.cds.viewmodel.ContentListState
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.LoadingState
import app.cds.viewmodel.SettingsNavigate
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SkuContentState

/**
 * Callback shared by several screens: [branch] selects the behaviour and
 * [captured] is the object that behaviour works on.
 */
class ActionHandler(
    @JvmField val captured: Any,
    @JvmField val branch: Int,
) : Function1<Any?, Any?> {

    /**
     * The type of event depends on branch. A mismatch throws ClassCastException. Every branch
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(event: Any?): Any? {
        // Dispatches on branch, and each case casts captured to the one receiver type it expects.
        // Only 1 and 5 through 12 have their own cases, so 2, 3, 4 and every value above 12 fall
        // to the else case, which expects an ExploreFragment and a FeedEntry.
        when (branch) {
            1 -> {
                // Branch 1 takes a nullable Throwable as its event and, whatever that value is,
                // cancels the captured Job with no cause.
                val cause = event as Throwable?
                (captured as Job).cancel(null)
                return Unit
            }
            5 -> {
                // Branch 5 routes a DeepLinkActivity. ContentFound opens a screen chosen by the
                // content's kind, IntentPending reads the activity's own intent, and any other
                // state throws further down.
                val destination = event as DeepLinkState
                val self = captured as DeepLinkActivity
                if (destination is ContentFound) {
                    val content = destination.content
                    // Content that is null ends in the splash screen, and the loading flag set
                    // below is skipped.
                    if (content != null) {
                        // One initializer serves every detail screen, and each branch applies it
                        // to its own intent. The radio, camera, video and linked-event paths skip
                        // it and put only their own extras.
                        val initializer = PublicIdIntentInitializer(0, content)
                        // The first matching flag wins, so this order decides the screen for
                        // content with several flags set.
                        when {
                            content.isMovie() -> {
                                val intentToFire = Intent(self, VideoDetailsActivity::class.java)
                                initializer.invoke(intentToFire)
                                self.startActivity(intentToFire)
                            }

                            content.isSerie() -> {
                                val intentToFire = Intent(self, SerieDetailsActivity::class.java)
                                initializer.invoke(intentToFire)
                                self.startActivity(intentToFire)
                            }

                            // An event with an item link always goes to MainActivity carrying both
                            // the content and the link. Without a link, the start time decides the
                            // screen: with beginsAt at 20:00 and the clock at 19:00, compareTo is
                            // negative and the coming-soon details open. At exactly 20:00 or
                            // later, MainActivity gets the content under "eventDeepLink".
                            content.isEvent() -> {
                                // The cast relies on isEvent content being a CdsEvent, and any
                                // other type throws ClassCastException here.
                                val eventContent = content as CdsEvent
                                val eventItemLink = destination.eventItemLink
                                if (eventItemLink != null) {
                                    val intentToFire = Intent(self, MainActivity::class.java)
                                    intentToFire.putExtra("content", content)
                                    intentToFire.putExtra("eventItemLink", eventItemLink)
                                    self.startActivity(intentToFire)
                                } else if (Date().compareTo(eventContent.beginsAt()) < 0) {
                                    val intentToFire = Intent(self, ComingSoonEventDetailsActivity::class.java)
                                    initializer.invoke(intentToFire)
                                    self.startActivity(intentToFire)
                                } else {
                                    val intentToFire = Intent(self, MainActivity::class.java)
                                    intentToFire.putExtra("eventDeepLink", content)
                                    self.startActivity(intentToFire)
                                }
                            }

                            content.isChannel() -> {
                                val intentToFire = Intent(self, ChannelDetailsActivity::class.java)
                                initializer.invoke(intentToFire)
                                self.startActivity(intentToFire)
                            }

                            // Collections get the initializer's extras and also the whole content
                            // under "content".
                            content.isGroup() -> {
                                val intentToFire = Intent(self, CollectionDetailActivity::class.java)
                                initializer.invoke(intentToFire)
                                intentToFire.putExtra("content", content)
                                self.startActivity(intentToFire)
                            }

                            // Radio and camera send only the public id, so MainActivity must look
                            // the content up itself.
                            content.isRadio() -> {
                                val intentToFire = Intent(self, MainActivity::class.java)
                                intentToFire.putExtra("radio_station_id", content.publicId)
                                self.startActivity(intentToFire)
                            }

                            content.isCamera() -> {
                                val intentToFire = Intent(self, MainActivity::class.java)
                                intentToFire.putExtra("camera_id", content.publicId)
                                self.startActivity(intentToFire)
                            }

                            content.isVideo() -> {
                                val intentToFire = Intent(self, MainActivity::class.java)
                                intentToFire.putExtra("playVideoLink", content)
                                self.startActivity(intentToFire)
                            }

                            else -> self.openSplash()
                        }
                        // This runs after every when branch, including the else that opens the
                        // splash screen, but not after the null-content path.
                        self.getViewModel().loading = true
                    } else {
                        self.openSplash()
                    }
                    return Unit
                }
                // ContentFound has already returned above, so from here on the state is known to
                // be IntentPending.
                if (destination !is IntentPending) {
                    throw NoWhenBranchMatchedException()
                }
                val action = self.intent?.action
                val data = self.intent?.data
                // The URI path is used only for ACTION_VIEW with data. A VIEW intent without data,
                // like any other action, goes on to the push-content check.
                if (action == Intent.ACTION_VIEW && data != null) {
                    val uri = self.intent.data
                    if (uri != null) {
                        val segments = uri.pathSegments
                        // A path with fewer than two segments gives an empty id. The content id is
                        // the second one, so "a/123" gives "123".
                        val contentId = segments.getOrNull(1) ?: ""
                        // A play id exists only when the path has exactly three segments and one
                        // of them is "play". It is then the last segment, so segments play/123/9
                        // give content id 123 and play id 9.
                        val playId = if (uri.pathSegments.size == 3 && uri.pathSegments.contains("play")) {
                            uri.lastPathSegment ?: ""
                        } else {
                            null
                        }
                        // An empty content id does not return here, so it falls through to
                        // openSplash at the end of this branch.
                        if (contentId.length != 0) {
                            val viewModel = self.getViewModel()
                            // The coroutine runs in the ViewModel's scope, so it is cancelled
                            // together with that ViewModel, and this handler returns without
                            // waiting for it.
                            viewModel.viewModelScope.launch(block = ContentLoadCoroutine(contentId, viewModel, playId))
                            return Unit
                        }
                    }
                } else {
                    val intent = self.intent
                    // A null intent, or an intent with no extras, counts as having no push
                    // content.
                    val hasPushContent = if (intent != null) {
                        if (intent.extras != null) {
                            intent.extras!!.containsKey("pushContent")
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (hasPushContent) {
                        val extras = self.intent.extras
                        val pushContent = extras?.getString("pushContent")
                        if (pushContent != null) {
                            // For "menu/series", subMenuLink is "/series" and is compared with
                            // linkAndroid of each item in the "explorar" section. On a match,
                            // "series" is sent as "link" and this activity stays open. With no
                            // match or no items, MainActivity opens bare and this activity
                            // finishes.
                            if (pushContent.startsWith("menu/")) {
                                self.getViewModel()
                                val subMenuLink = pushContent.substringAfter("menu", pushContent)
                                val menuSections = AppConfigRepository.menuSections
                                // If there are no menu sections, or no "explorar" entry, the list
                                // is empty and the code skips straight to the bare MainActivity.
                                val items = menuSections?.get("explorar") ?: emptyList()
                                if (items.isNotEmpty()) {
                                    val iterator = items.iterator()
                                    while (iterator.hasNext()) {
                                        val item = iterator.next()
                                        if (item.linkAndroid == subMenuLink) {
                                            val deeplink = pushContent.substringAfter("/", pushContent)
                                            val intentToFire = Intent(self, MainActivity::class.java)
                                            intentToFire.putExtra("link", deeplink)
                                            self.startActivity(intentToFire)
                                            return Unit
                                        }
                                    }
                                }
                                val intentToFire = Intent(self, MainActivity::class.java)
                                self.startActivity(intentToFire)
                                self.finish()
                                return Unit
                            }
                            // This takes the text after the last slash, so "canal/abc/42" gives
                            // "42" and "pelicula/77" gives "77".
                            val publicId = pushContent.substringAfterLast("/")
                            if (pushContent.startsWith("canal/")) {
                                val intentToFire = Intent(self, ChannelDetailsActivity::class.java)
                                intentToFire.putExtra("channelId", publicId)
                                self.startActivity(intentToFire)
                                return Unit
                            } else {
                                // Any push path other than "canal/" loads its content by public
                                // id, with no play id.
                                val viewModel = self.getViewModel()
                                viewModel.viewModelScope.launch(block = ContentLoadCoroutine(publicId, viewModel, null))
                                return Unit
                            }
                        }
                    }
                }
                // This is reached when the URI gives no id, when there is no push extra, or when
                // the extra is not a string.
                self.openSplash()
                return Unit
            }
            6 -> {
                // Branch 6 updates a CollectionDetailActivity from its feed states, and any state
                // not handled below is ignored.
                val state = event as FeedEntry
                val self = captured as CollectionDetailActivity
                if (state is ContentListState) {
                    val contents = state.content
                    // The loading indicator is turned off before the list is swapped, so a refresh
                    // never leaves the spinner over a full list.
                    self.binding.setLoading(false)
                    val adapter = self.adapter
                    val items = adapter.items
                    // The adapter's items are replaced as a whole rather than merged. After the
                    // full notify, the list scrolls back to its first row.
                    items.clear()
                    items.addAll(contents)
                    adapter.notifyDataSetChanged()
                    self.binding.contentsList.smoothScrollToPosition(0)
                    return Unit
                }
                if (state is SetupContentState) {
                    // Setup states are handed straight to the activity's shared click handling,
                    // together with the content they belong to.
                    self.handleContentClick(self, state.setup, state.content)
                    return Unit
                }
                if (state is ContentNotCasteable) {
                    val text = self.getString(R.string.non_casteable_content_message)
                    UiUtils.showMessageDialog(self, text)
                    return Unit
                }
                return Unit
            }
            7 -> {
                // Branch 7 drives MobileInputFragment. Its listener must be a
                // SmsEventAssociationFormActivity, or the casts below throw.
                val smsEvent = event as SmsFlowEvent
                val self = captured as MobileInputFragment
                if (smsEvent is CodeRequested) {
                    val listener = self.listener
                    val binding = (listener as SmsEventAssociationFormActivity).binding
                    // Navigation goes through the activity's nav host rather than the fragment,
                    // using the action that leads to the code-entry screen.
                    binding.navHostFragment.findNavController()
                        .navigate(R.id.action_mobileInputFragment_to_smsCodeFragment)
                    return Unit
                }
                if (smsEvent is InvalidNumberFormat) {
                    val listener = self.listener
                    val text = self.getString(R.string.sms_flow_input_format_error_msg)
                    (listener as SmsEventAssociationFormActivity).showMessage(text)
                    return Unit
                } else if (smsEvent is SmsFlowError) {
                    val message = smsEvent.message
                    // An SmsFlowError whose message is null or empty shows nothing at all.
                    if (message != null && message.length > 0) {
                        val code = smsEvent.code
                        val ctx: Context
                        val positiveText: String
                        val negativeRes: Int
                        val callback: DialogCallback

                        // Two error codes get a dialog with two buttons and a DialogCallback built
                        // with their own mode. MAX_ASSOCIATED_USERS_FOR_MOBILE_SERVICE uses mode 2
                        // and MAX_ASSOCIATED_MOBILE_SERVICES_FOR_USER uses mode 1. Any other code
                        // only shows the server message.
                        if (code != MAX_ASSOCIATED_USERS_FOR_MOBILE_SERVICE) {
                            if (code != MAX_ASSOCIATED_MOBILE_SERVICES_FOR_USER) {
                                val listener = self.listener
                                (listener as SmsEventAssociationFormActivity).showMessage(message)
                                return Unit
                            }
                            ctx = self.requireContext()
                            positiveText = self.getString(R.string.show_associated_services_lbl)
                            negativeRes = R.string.cancel
                            callback = DialogCallback(self, 1)
                        } else {
                            ctx = self.requireContext()
                            positiveText = self.getString(R.string.config_dialog_associate_number)
                            negativeRes = R.string.config_dialog_ignore_number
                            callback = DialogCallback(self, 2)
                        }
                        // The dialog has no title. The positive button runs the callback, and the
                        // negative button receives only a label resource.
                        UiUtils.showDialog(
                            ctx,
                            null,
                            message,
                            positiveText,
                            negativeRes,
                            positiveAction = callback,
                        )
                    }
                    return Unit
                }
                return Unit
            }
            8 -> {
                // Branch 8 drives SmsCodeFragment, with the same rule that the listener is the
                // association form activity.
                val smsEvent = event as SmsFlowEvent
                val self = captured as SmsCodeFragment
                if (smsEvent is CodeVerified) {
                    val listener = self.listener
                    val activity = listener as SmsEventAssociationFormActivity
                    // The association event is posted before the activity sets RESULT_OK and
                    // finishes, so subscribers are told even though the form closes right after.
                    EventBus.getDefault().post(SmsAssociatedEvent())
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    return Unit
                }
                if (smsEvent is SmsFlowError) {
                    val message = smsEvent.message
                    // An error with a message shows it and empties the code field for a new
                    // attempt. A null message does nothing.
                    if (message != null) {
                        val listener = self.listener
                        (listener as SmsEventAssociationFormActivity).showMessage(message)
                        val binding = self.binding
                        val inputField = binding.inputField
                        val text = inputField.text
                        text?.clear()
                        return Unit
                    }
                    return Unit
                }
                return Unit
            }
            9 -> {
                // Branch 9 only adds the captured Subscription under "subscription" to an intent
                // that the caller builds and starts.
                val intent = event as Intent
                intent.putExtra("subscription", (captured as Subscription))
                return Unit
            }
            10 -> {
                val items = event as List<Any?>?
                if (items != null && items.size > 5) {
                    val last = items.lastIndex
                    val range = 4..last
                    val sliced = items.slice(range)
                    (captured as MoreMenuFragment).menuItems = sliced as List<FEMenuItem>
                    return Unit
                }
                return Unit
            }
            11 -> {
                val state = event as FeedEntry
                val self = captured as ComingSoonFragment
                // Branch 11 drives ComingSoonFragment. Loading, reminder-on, reminder-off and
                // trailer states each end in their own return.
                if (state is ContentsLoaded) {
                    val binding = self.binding
                    binding.setEmpty(self.viewModel.contents.isEmpty())
                    val adapter = self.adapter
                    val contents = self.viewModel.contents
                    val context = adapter.context
                    // The adapter's context must not be null, because the !! throws otherwise. The
                    // selected flag mirrors whether a user is logged in.
                    adapter.selected = ServiceLocator.of(context!!).isLoggedIn()
                    // The selected ids are rebuilt from the scheduled shows in favorites, and a
                    // null result leaves the set empty.
                    val selectedIds = adapter.selectedIds
                    selectedIds.clear()
                    val ids = adapter.favorites.getScheduledShows()
                    if (ids != null) {
                        selectedIds.addAll(ids)
                    }
                    val items = adapter.items
                    items.clear()
                    items.addAll(contents)
                    adapter.notifyDataSetChanged()
                    // This scrolls to the position the fragment kept, not to the top.
                    self.binding.list.smoothScrollToPosition(self.position)
                    return Unit
                } else if (state is LoadingState) {
                    val loading = state.loading
                    val binding = self.binding
                    binding.setLoading(loading)
                    return Unit
                } else if (state is ContentDetailState) {
                    val content = state.content
                    val attachedContext = self.context
                    val root = self.binding.root
                    val msgText = self.getString(R.string.reminder_on_message)
                    if (attachedContext != null) {
                        val snackBar = Snackbar.make(root, msgText, Snackbar.LENGTH_LONG)
                        snackBar.view.setBackgroundColor(ContextCompat.getColor(attachedContext, R.color.colorAccent))
                        val snackView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)!!
                        snackView.maxLines = 3
                        snackBar.show()
                    }
                    val context = self.requireContext()
                    val helper = SchedulableContent(content)
                    // If no notification intent can be built for this content, nothing is
                    // scheduled.
                    val intentToFire = helper.createIntentForNotification(context)
                    if (intentToFire != null) {
                        // The request code comes from the intent's "notification_id", and 0 is
                        // used when it is absent or reading it fails. The reminder-off branch
                        // rebuilds the code from the same extra so that it can find this alarm
                        // again.
                        var id = 0

                        try {
                            id = intentToFire.getIntExtra("notification_id", 0)
                        } catch (e: Exception) {
                        }
                        // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE
                        // is used there and FLAG_UPDATE_CURRENT on older versions.
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            id,
                            intentToFire,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val trigger = intentToFire.getLongExtra("reminder_time", 0L)
                        // RTC_WAKEUP reads the trigger as wall-clock milliseconds from
                        // "reminder_time". setAndAllowWhileIdle lets the alarm fire in Doze.
                        AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
                        return Unit
                    }
                    return Unit
                } else if (state is EventDetailState) {
                    val content = state.content
                    val context = self.requireContext()
                    val msgText = self.getString(R.string.reminder_off_message)
                    Toast.makeText(context, msgText, Toast.LENGTH_LONG).show()

                    // The request code is the content id when that id was stored as an Int. For
                    // any other stored type, getIntExtra returns 0.
                    val uid = content.getContentId()
                    val intentToFire = Intent(context, NotificationReceiver::class.java)
                    intentToFire.putExtra("notification_id", uid)
                    val tag = intentToFire.getIntExtra("notification_id", 0)

                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        tag,
                        intentToFire,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Cancelling removes the alarm scheduled with a matching PendingIntent, and no
                    // new alarm is set.
                    manager.cancel(pendingIntent)
                    return Unit
                } else if (state is TrailerAvailable) {
                    val content = state.content
                    if (content != null) {
                        // A trailer plays only when both the content and its trailer URL exist. It
                        // opens in SinglePlayerActivity with request code 100.
                        val trailer = content.getTrailerUrl()
                        if (trailer != null) {
                            val intentToFire = Intent(self.activity, SinglePlayerActivity::class.java)
                            intentToFire.putExtra("setup", ContentSetup(trailer))
                            intentToFire.putExtra("content", content)
                            self.startActivityForResult(intentToFire, 100)
                            return Unit
                        }
                    }
                    return Unit
                }
                return Unit
            }
            12 -> {
                // Branch 12 drives ComingSoonEventDetailsActivity. It mirrors branch 11's reminder
                // logic and adds purchase, advance and player states.
                val state = event as FeedEntry
                val self = captured as ComingSoonEventDetailsActivity
                if (state is SettingsNavigate) {
                    val details = state.content
                    self.showViewedContent(details)
                    return Unit
                }
                if (state is LoadingState) {
                    val isLoading2 = state.loading
                    self.setLoading(isLoading2)
                    return Unit
                }
                if (state is SetupContentState) {
                    // resumePending picks the path. When it is false, normal click handling runs
                    // with callback mode 0. When it is true, handleResult runs with mode 1, and
                    // content must then be non-null or the !! throws.
                    val resume = self.resumePending
                    if (!resume) {
                        val setup = state.setup
                        val callback = ComingSoonResultCallback(self, 0)
                        self.handleContentClick(self, setup, state.content, onFinish = callback)
                        return Unit
                    }
                    val setup = state.setup
                    val callback = ComingSoonResultCallback(self, 1)
                    val content = state.content!!
                    // The lambda forwards to a CallbackHandler built around the mode 1 callback.
                    // InvokeWrapperAction wraps the same callback as the second action.
                    val action = CallbackHandler(self, 5, callback, content)
                    val callbackAux = InvokeWrapperAction(callback, 3)
                    self.handleResult(setup, content, { action(it) }, callbackAux)
                    return Unit
                }
                if (state is ContentNotCasteable) {
                    self.setLoading(false)
                    val text = self.getString(R.string.non_casteable_content_message)
                    UiUtils.showMessageDialog(self, text)
                    return Unit
                }
                if (state is SkuContentState) {
                    val skus = state.skus
                    val contentTmp = self.content
                    if (contentTmp != null) {
                        // The skus are cast to List<String> without an element check, and the item
                        // info is built with the coming-soon-details source tag.
                        val itemInfo = self.buildBuyItemInfo(contentTmp, skus as List<String>, CdsListener.COMING_SOON_EVENT_DETAILS)
                        self.launchJsonTask(
                            self,
                            itemInfo,
                            contentTmp.publicId,
                            contentTmp.name,
                            contentTmp.contentType,
                        )
                    }
                    // Loading is cleared whether or not content was present to launch the task
                    // with.
                    self.setLoading(false)
                    return Unit
                }
                if (state is ContentFirstLoaded) {
                    // After the first bind, ListRefreshEvent(false) is posted so that other lists
                    // can refresh.
                    self.bindDetails(state.content, true)
                    val eventBus = EventBus.getDefault()
                    eventBus.post(ListRefreshEvent(false))
                    return Unit
                }
                if (state is AdvanceContentLoaded) {
                    val advanceContent = state.content
                    val binding = self.binding
                    // The advance section is visible only when there is advance content. Its image
                    // width comes from getAvailableWidth with the normal spacing.
                    binding.setAdvanceVisible(!advanceContent.isNull())
                    if (advanceContent != null) {
                        val spacing = self.resources.getDimensionPixelSize(R.dimen.normal_spacing)
                        val width = UiUtils.getAvailableWidth(self, spacing)
                        val image = self.binding.advanceVideo.image
                        val imageUrl = advanceContent.horizontalImage
                        UiUtils.loadSizedImage(
                            image,
                            imageUrl,
                            width = width,
                            aspectRatio = ImageOrientation.HORIZONTAL,
                        )
                        // A click on the advance image is handled by ComingSoonClickListener in
                        // mode 2, given this activity and the advance content.
                        val listener = ComingSoonClickListener(self, advanceContent, 2)
                        self.binding.advanceVideo.image.setOnClickListener(listener)
                        return Unit
                    }
                    return Unit
                } else if (state is ContentDetailState) {
                    val content = state.content
                    val root = self.binding.root
                    val txt = self.getString(R.string.reminder_on_message)
                    val snackBar = Snackbar.make(root, txt, Snackbar.LENGTH_LONG)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(self, R.color.colorAccent))
                    val snackView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)!!
                    snackView.maxLines = 3
                    snackBar.show()
                    val helper = SchedulableContent(content)
                    val intentToFire = helper.createIntentForNotification(self)
                    if (intentToFire != null) {
                        var id = 0

                        try {
                            id = intentToFire.getIntExtra("notification_id", 0)
                        } catch (e: Exception) {
                        }
                        val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                        val pendingIntent = PendingIntent.getBroadcast(self, id, intentToFire, pending)
                        val manager = self.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val trigger = intentToFire.getLongExtra("reminder_time", 0L)
                        AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
                    }
                    EventBus.getDefault().post(ListRefreshEvent(false))
                    return Unit
                } else if (state is EventDetailState) {
                    val content = state.content
                    val message = self.getString(R.string.reminder_off_message)
                    val toast = Toast.makeText(self, message, Toast.LENGTH_LONG)
                    toast.show()

                    val contentId = content.getContentId()
                    val intentToFire = Intent(self, NotificationReceiver::class.java)
                    intentToFire.putExtra("notification_id", contentId)
                    val tag = intentToFire.getIntExtra("notification_id", 0)
                    val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent = PendingIntent.getBroadcast(self, tag, intentToFire, pending)
                    val manager = self.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    manager.cancel(pendingIntent)
                    EventBus.getDefault().post(ListRefreshEvent(false))
                    return Unit
                } else if (state is PlayState) {
                    // Play states go straight to the event details view's player.
                    self.binding.detailsEvent.setPlayer(state)
                    return Unit
                }
                return Unit
            }
            else -> {
                // This case covers every branch value without its own case. The progress bar is
                // hidden for every state, including ones that no condition below handles.
                val state = event as FeedEntry
                val self = captured as ExploreFragment
                val binding = self.binding
                binding.setProgressVisible(false)
                if (state is BannersContent) {
                    var banner: Banner? = null
                    val adapter = self.adapter
                    val viewModel = self.getViewModel()
                    val list = state.banners
                    // Only the first banner is used, and the cast throws if it is not a Banner. An
                    // empty list sets self.banner back to null and leaves the banner row
                    // untouched.
                    if (list.isNotEmpty()) {
                        banner = list.first() as Banner
                        val content = banner.content
                        if (content != null) {
                            // The banner's content is loaded with both the explore and home flags
                            // false, and only when the banner has content.
                            viewModel.loadBanner(content, onExplore = false, onHome = false)
                        }
                        adapter.updateRow(BannerRow(banner))
                    }
                    self.banner = banner
                    return Unit
                } else if (state is EventFeedItem) {
                    // Each EventFeedItem resets the calendar, replaces the agenda row and posts
                    // one more delayed run of specialEventsRunnable after refreshIntervalMillis.
                    self.calendar = Calendar.getInstance()
                    val adapter = self.adapter
                    val specialEvent = state.event
                    val agendaSection = AgendaSection()
                    agendaSection.event = specialEvent
                    adapter.updateRow(agendaSection)

                    val handler = self.handler
                    val runnable = self.specialEventsRunnable
                    val delay = self.refreshIntervalMillis
                    handler.postDelayed(runnable, delay)
                    return Unit
                } else if (state is FeaturedContent) {
                    val adapter = self.adapter
                    val rows = state.uiRows
                    // Rows are prepared before they are added. They are appended rather than
                    // replaced, so each FeaturedContent grows the adapter's row list.
                    ServiceLocator.prepareRows(self, rows)
                    adapter.rows.addAll(rows)
                    adapter.notifyDataSetChanged()
                    return Unit
                }
                return Unit
            }
        }
    }
}
