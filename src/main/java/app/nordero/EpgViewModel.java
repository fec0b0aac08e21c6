/*
 * View model for the programme guide holding its channel repository, a content loader, a list of
 * items and a boolean filter state exposed as a flow.
 */
package app.nordero;

import kotlin.collections.EmptyList;

import app.cds.viewmodel.ContentViewModel;

import app.player2.ChannelRepository;

import app.content.ContentLoader;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import epg2.EpgLine;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EpgViewModel extends ContentViewModel {

    public final ContentLoader cache;
    public List items;
    public final MutableStateFlow filterState;
    public final StateFlow filteredItems;
    public final ChannelRepository repository;
    /** The guide's channel lines, today's programmes included; empty until the first load. */
    public final MutableStateFlow<List<EpgLine>> epgData = StateFlowKt.MutableStateFlow(java.util.Collections.emptyList());

    public EpgViewModel(Application application, ChannelRepository channelRepository) {
        super(application);
        this.repository = channelRepository;
        // Starts as Kotlin's shared empty list.
        this.items = EmptyList.INSTANCE;
        this.cache = new ContentLoader(9);
        // The filter starts enabled.
        this.filterState = StateFlowKt.MutableStateFlow(new BooleanState(true));
        // Mirrors filterState in the view model's scope, collecting from creation onward and
        // holding an enabled BooleanState until the first value arrives.
        this.filteredItems = FlowKt.stateIn(this.filterState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new BooleanState(true));
    }
}
