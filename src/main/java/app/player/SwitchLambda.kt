/*
 * Bundles many unrelated callbacks into one function type, selected by caseId: section navigation,
 * player readiness, cast setup results for content and guide view models, service activation,
 * country selection, intent extras, paged loading, callback chaining, agenda clicks, grid cell
 * specs and an empty-state toggle. Each instance fixes caseId and two captured values at
 * construction, and invoke supplies the third value as p1. Every case returns Unit except 25,
 * which returns a CellSpec. Ids with no case, such as 5, 12 to 24 and 26, throw
 * IllegalArgumentException.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import activation.ActivationSettings
import activation.OttActivationViewModel
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PageKeyedDataSource
import com.bitmovin.player.api.event.PlayerEvent
import app.cds.viewmodel.ContentNotCasteable
import app.navigation.FeedEntry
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
import app.player2.PlayContent
import app.rows.AgendaTabsHolder
import app.events.ContentWrapper
import epg.CellSpec
import epg.GridItemData
import kotlin.jvm.internal.Ref
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.publicId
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
     * captures throws ClassCastException. Any other caseId throws.
     */
    public override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // p1 only has to be an Anchor; the section id is read from capture2, which must be
                // both an Anchor and a SectionTarget.
                p1 as Anchor
                val sectionId = ((capture2 as Anchor) as SectionTarget).sectionId
                // capture1 must be a RowsActivity; a RowsListener that is not one throws.
                val listener = (capture1 as RowsListener) as RowsActivity
                listener.navigateToLink(sectionId)
                return Unit
            }
            1 -> {
                // The event value itself is unused; the shared BooleanRef lets any code holding
                // the same ref see that Ready arrived.
                p1 as PlayerEvent.Ready
                (capture1 as BasePlayerActivity).sendGuideMessage()
                (capture2 as Ref.BooleanRef).element = true
                return Unit
            }
            2 -> {
                // p1 may be null, and null or any other FeedEntry type falls to else and does
                // nothing.
                val result = p1 as FeedEntry?
                val viewModel = capture1 as ContentViewModel
                when (result) {
                    is SetupContentState -> {
                        val content = capture2 as CdsContent
                        viewModel.dispatch(PlayAction(content, result.setup, null))
                        // PlayAction is dispatched either way, but searchText is set to the
                        // content's public id, or an empty string when that id is null, only for a
                        // successful setup.
                        if (result.setup is Result.Success<*>) viewModel.searchText.value = content.publicId.orEmpty()
                    }
                    is ContentNotCasteable -> viewModel.dispatch(MessageState())
                    else -> Unit
                }
                return Unit
            }
            3 -> {
                val result = p1 as FeedEntry?
                val viewModel = capture1 as ContentViewModel
                val content = capture2 as ContentWrapper
                // Success states pass their result and setup states pass their setup into the same
                // handleContent.
                when (result) {
                    is SuccessContentState -> viewModel.handleContent(content, result.result)
                    is SetupContentState -> viewModel.handleContent(content, result.setup)
                    is ContentNotCasteable -> viewModel.dispatch(MessageState())
                    else -> Unit
                }
                return Unit
            }
            4 -> {
                val result = p1 as FeedEntry?
                val viewModel = capture1 as GuideViewModel
                when (result) {
                    is SetupContentState -> viewModel.viewModelScope.launch { viewModel.stateFlow.emit(PlayContent(result.setup, result.content)) }
                    is ContentNotCasteable -> viewModel.retry(R.string.non_casteable_content_message)
                    else -> Unit
                }
                return Unit
            }
            6 -> {
                val settings = p1 as ActivationSettings
                // Null activation data skips activation without any message.
                val data = capture1 as OttActivationData?
                if (data != null) {
                    (capture2 as OttActivationViewModel).activateService(settings, data)
                }
                return Unit
            }
            7 -> {
                // The index must lie within the captured list, so index 2 picks the third Country,
                // and an out-of-range index throws IndexOutOfBoundsException.
                val index = p1 as Int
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
                // An empty load passes a null next key, which ends pagination.
                if (list.isEmpty()) {
                    callback.onResult(emptyList(), null)
                } else {
                    // At most 10 items are delivered, and the next key advances by the number
                    // delivered. For example, key 20 with 10 items gives 30, and key 20 with 4
                    // items gives 24.
                    val result = list.take(10)
                    callback.onResult(
                        result,
                        (capture2 as PageKeyedDataSource.LoadParams<Int>).key + result.size,
                    )
                }
                return Unit
            }
            10 -> {
                (capture1 as Function1<Any?, Any?>?)?.invoke(p1)
                (capture2 as Function1<Any?, Any?>).invoke(p1)
                return Unit
            }
            11 -> {
                val result = p1 as AgendaEvent
                val holder = capture1 as AgendaTabsHolder
                val listener = holder.listener
                // An event that is neither running nor ended only shows the not-started message.
                // Otherwise the click is forwarded with the event id and the captured CdsEvent.
                if (!result.isNow() && !result.isEnded()) listener.showMessage(holder.binding.root.context.getString(R.string.show_not_started))
                else listener.onAgendaEventClick(result.id, capture2 as CdsEvent)
                return Unit
            }
            25 -> {
                val it = p1 as Int
                // p1 goes through the item's span function, then the captured mapper turns that
                // value into the CellSpec. A result of any other type throws ClassCastException.
                val spanValue = (capture2 as GridItemData).span.invoke(it)
                return (capture1 as Function1<Any?, Any?>).invoke(spanValue) as CellSpec
            }
            27 -> {
                val it = p1 as CombinedLoadStates
                val adapter = capture1 as ContentAdapter
                (capture2 as GenreFilterActivity).binding.setEmptyState(it.refresh is LoadState.NotLoading && adapter.itemCount == 0 && !it.refresh.endOfPaginationReached)
                return Unit
            }
            else -> throw IllegalArgumentException("No SwitchLambda case $caseId")
        }
    }
}
