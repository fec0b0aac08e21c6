package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.collections.CollectionsKt
import activation.ActivationSettings
import activation.OttActivationViewModel
import android.content.Intent
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Format
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PageKeyedDataSource
import com.bitmovin.analytics.adapters.AdAnalyticsEventListener
import com.bitmovin.analytics.bitmovin.player.BitmovinSdkAdAdapter
import com.bitmovin.analytics.dtos.ErrorCode
import com.bitmovin.analytics.features.errordetails.OnErrorDetailEventListener
import com.bitmovin.analytics.stateMachines.DefaultStateMachineListener
import com.bitmovin.analytics.stateMachines.PlayerStateMachine
import com.bitmovin.analytics.stateMachines.`PlayerStates$Companion$AUDIOTRACKCHANGE$1`
import com.bitmovin.analytics.stateMachines.`PlayerStates$Companion$SUBTITLECHANGE$1`
import com.bitmovin.analytics.stateMachines.StateMachineListener
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.state.q_2
import com.bitmovin.player.core.state.r_2
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.ContentResult
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SuccessContentState
import app.content.list.ContentAdapter
import app.home.rows2.Anchor
import app.home.rows2.SectionTarget
import app.rows.RowsListener
import app.player2.ContentViewModel
import app.player2.GuideViewModel
import app.player2.MessageState
import app.player2.PlayAction
import app.player2.ResultStoreCoroutine
import app.rows.AgendaTabsHolder
import app.events.ContentWrapper
import epg.CellSpec
import epg.GridItemData
import kotlin.jvm.internal.Ref
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.core.common.model.Country
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.OttActivationData
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity
import uy.com.tordevel.veratv.ui.main.explore.filters.GenreFilterActivity
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

// Runs one of several lambda bodies, chosen by caseId, over the two captured values.
class SwitchLambda(
    val caseId: Int,
    val capture1: Any?,
    val capture2: Any?,
) : (Any?) -> Any? {
    /**
     * Every case casts p1 and the captures without checks, so a caseId paired with the wrong
     * captures throws ClassCastException. Any caseId outside 0 to 27 runs the else branch.
     */
    public override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // p1 is only checked to be an Anchor. The link target comes from capture2, which
                // must be a SectionTarget.
                p1 as Anchor
                val sectionId = ((capture2 as Anchor) as SectionTarget).sectionId
                val listener = (capture1 as RowsListener) as RowsActivity
                listener.navigateToLink(sectionId)
                return Unit
            }
            1 -> {
                p1 as PlayerEvent.Ready
                (capture1 as BasePlayerActivity).sendGuideMessage()
                (capture2 as Ref.BooleanRef).element = true
                return Unit
            }
            2 -> {
                // A null result falls through to else and does nothing.
                val result = p1 as ContentResult?
                val viewModel = capture1 as ContentViewModel
                when (result) {
                    is SetupContentState -> {
                        val content = capture2 as CdsContent
                        viewModel.dispatch(PlayAction(content, result.setup, null))
                        // searchText changes only when the setup succeeded. A null publicId
                        // becomes an empty string.
                        if (result.setup is Result.Success) viewModel.searchText.value = content.publicId.orEmpty()
                    }
                    is ContentNotCasteable -> viewModel.dispatch(MessageState.ContentCastError())
                    else -> Unit
                }
                return Unit
            }
            3 -> {
                // A null result falls through to else and does nothing.
                val result = p1 as ContentResult?
                val viewModel = capture1 as ContentViewModel
                val content = capture2 as ContentWrapper
                // A success passes result.result and a setup passes result.setup, both with the
                // same wrapper.
                when (result) {
                    is SuccessContentState -> viewModel.handleContent(content, result.result)
                    is SetupContentState -> viewModel.handleContent(content, result.setup)
                    is ContentNotCasteable -> viewModel.dispatch(MessageState.ContentCastError())
                    else -> Unit
                }
                return Unit
            }
            4 -> {
                // A null result falls through to else and does nothing.
                val result = p1 as ContentResult?
                val viewModel = capture1 as GuideViewModel
                when (result) {
                    is SetupContentState -> viewModel.viewModelScope.launch(block = ResultStoreCoroutine(viewModel, result, capture2 as String, null) as suspend CoroutineScope.() -> Unit)
                    is ContentNotCasteable -> viewModel.retry(R.string.non_casteable_content_message)
                    else -> Unit
                }
                return Unit
            }
            5 -> {
                val builder = capture2 as Format.Builder
                val it = p1 as com.bitmovin.player.core.M.a_2?
                return com.bitmovin.player.core.M.b_2.b(capture1 as String, builder, it)
            }
            6 -> {
                val settings = p1 as ActivationSettings
                val data = capture1 as OttActivationData?
                if (data != null) {
                    (capture2 as OttActivationViewModel).activateService(settings, data)
                }
                return Unit
            }
            7 -> {
                val index = p1 as Int
                // The index must be within the list's bounds, and the element must be a Country,
                // or this throws.
                val country = (capture1 as List<*>)[index] as Country
                (capture2 as MutableState<Country>).value = country
                return Unit
            }
            8 -> {
                val intent = p1 as Intent
                intent.putExtra("setup", capture1 as ContentSetup)
                intent.putExtra("content", capture2 as CdsContent)
                return Unit
            }
            9 -> {
                val list = p1 as List<*>
                val callback = capture1 as PageKeyedDataSource.LoadCallback<Int, Any?>
                // A null next key tells PageKeyedDataSource there are no further pages, so an
                // empty list ends paging.
                if (list.isEmpty()) {
                    callback.onResult(emptyList(), null)
                } else {
                    val result = CollectionsKt.Q2(list, 10)
                    // The next key is params.key plus the number of items delivered, so key 20
                    // with 10 items gives 30.
                    callback.onResult(
                        result,
                        (capture2 as PageKeyedDataSource.LoadParams<Int>).key + result.size,
                    )
                }
                return Unit
            }
            // capture1 is optional and runs first. capture2 is required and always runs after it.
            10 -> {
                (capture1 as Function1<Any?, Any?>?)?.invoke(p1)
                (capture2 as Function1<Any?, Any?>).invoke(p1)
                return Unit
            }
            11 -> {
                val result = p1 as AgendaEvent
                val holder = capture1 as AgendaTabsHolder
                val listener = holder.listener
                // Only events that are running now or have ended are opened. An event that has not
                // started shows a message instead.
                if (!result.isNow && !result.isEnded) listener.showMessage(holder.binding9.root.context.getString(R.string.show_not_started))
                else listener.openEvent(result.id, capture2 as CdsEvent)
                return Unit
            }
            // Cases 12 to 23 only cast and forward their arguments, and they return the callee's
            // result rather than Unit.
            12 -> {
                val analyticsEventListener = p1 as AdAnalyticsEventListener
                return BitmovinSdkAdAdapter.r(capture1 as BitmovinSdkAdAdapter, capture2 as Ad, analyticsEventListener)
            }
            13 -> {
                val listener = p1 as AdAnalyticsEventListener
                return BitmovinSdkAdAdapter.p(capture1 as BitmovinSdkAdAdapter, capture2 as PlayerEvent.AdQuartile, listener)
            }
            14 -> {
                val listener = p1 as AdAnalyticsEventListener
                return BitmovinSdkAdAdapter.e(capture1 as BitmovinSdkAdAdapter, capture2 as AdBreak, listener)
            }
            15 -> {
                val listener = p1 as OnErrorDetailEventListener
                return DefaultStateMachineListener.a(capture1 as DefaultStateMachineListener, capture2 as ErrorCode, listener)
            }
            16 -> {
                val listener = p1 as StateMachineListener
                return `PlayerStates$Companion$AUDIOTRACKCHANGE$1`.a(capture1 as PlayerStateMachine, capture2 as `PlayerStates$Companion$AUDIOTRACKCHANGE$1`, listener)
            }
            17 -> {
                val listener = p1 as StateMachineListener
                return `PlayerStates$Companion$SUBTITLECHANGE$1`.a(capture1 as PlayerStateMachine, capture2 as `PlayerStates$Companion$SUBTITLECHANGE$1`, listener)
            }
            18 -> {
                val ev = p1 as SourceEvent.Load
                val emitter = capture2 as InternalEventEmitter
                return com.bitmovin.player.analytics.a.g.b(capture1 as com.bitmovin.player.analytics.a.g, emitter, ev)
            }
            19 -> {
                val ev = p1 as OfflineEvent.Error
                return com.bitmovin.player.core.F0.g.b(capture1 as OfflineContentManagerListener, capture2 as SourceConfig, ev)
            }
            20 -> {
                val macro = p1 as com.bitmovin.player.core.d.d
                return com.bitmovin.player.core.d.a_2.b(capture1 as VastMacroScope, capture2 as com.bitmovin.player.core.d.a_2, macro)
            }
            21 -> {
                val error = p1 as SourceEvent.Error
                return com.bitmovin.player.core.q.v_2.b(capture1 as com.bitmovin.player.core.playback.J, capture2 as com.bitmovin.player.core.q.v_2, error)
            }
            22 -> {
                val value = p1 as Double
                return r_2.q(capture1 as q_2.j, capture2 as r_2, value)
            }
            23 -> {
                val value = p1 as Double
                return r_2.h(capture1 as q_2.k_2, capture2 as r_2, value)
            }
            24 -> {
                val interval = p1 as IntervalList.Interval<*>
                val size = interval.size
                // The first argument is the absolute position and the second the position within
                // the interval. With startIndex 5 and size 3, the calls are (5, 0), (6, 1) and (7,
                // 2), and the items are appended in that order.
                for (index in 0 until size) {
                    val item = (capture2 as (Int, Int, Any?) -> Any?).invoke(interval.startIndex + index, index, interval.value)
                    (capture1 as MutableList<Any?>).add(item)
                }
                return Unit
            }
            25 -> {
                val it = p1 as Int
                val spanValue = (capture2 as GridItemData).span.invoke(it)
                // The span from GridItemData is mapped by capture1, and the mapped result must be
                // a CellSpec.
                return (capture1 as Function1<Any?, Any?>).invoke(spanValue) as CellSpec
            }
            26 -> {
                // This runs the same way whether p1 is null or holds a Throwable.
                p1 as Throwable?
                // HandlerContext is internal and its handler private in kotlinx-coroutines-android.
                (capture1 as kotlinx.coroutines.android.HandlerContext).handler.removeCallbacks(capture2 as Runnable)
                return Unit
            }
            27 -> {
                val it = p1 as CombinedLoadStates
                val adapter = capture1 as ContentAdapter
                (capture2 as GenreFilterActivity).binding.setEmptyState(it.refresh is LoadState.NotLoading && adapter.itemCount == 0 && !it.refresh.endOfPaginationReached)
                return Unit
            }
            else -> {
                // This runs the same way whether p1 is null or holds a Throwable.
                p1 as Throwable?
                // MutexImpl is internal and CancellableContinuationWithOwner private in kotlinx.coroutines.
                val owner = (capture2 as kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner).owner
                (capture1 as kotlinx.coroutines.sync.MutexImpl).unlock(owner)
                return Unit
            }
        }
    }
}
