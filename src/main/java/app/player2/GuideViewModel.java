/*
 * Keeps the TV guide's state in a flow that starts at Loading. Building the view model immediately
 * launches InitialLoadLambda in its viewModelScope. retry launches a RetryLambda in the same
 * scope, and emitState pushes a new TvGuideUiState into the flow from inside a coroutine. events
 * is the same object as mutableEvents, exposed through a second field.
 */
package app.player2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.cds.viewmodel.ContentViewModel;
import app.content.ContentLoader;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GuideViewModel extends ContentViewModel {
    public final MutableLiveData mutableEvents;
    public final MutableLiveData events;
    public final ChannelRepository repository;
    public final MutableStateFlow stateFlow;
    public final ContentLoader actionQueue;

    public GuideViewModel(Application app, ChannelRepository repository) {
        super(app);
        this.repository = repository;
        mutableEvents = new MutableLiveData();
        events = mutableEvents;
        // The state flow starts at Loading before any load result arrives.
        stateFlow = StateFlowKt.MutableStateFlow(Loading.INSTANCE);
        actionQueue = new ContentLoader(9);

        // The launch comes last because viewModelScope dispatches immediately when already on the
        // main thread, so the lambda may start before the constructor returns; every field is
        // assigned before then.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitialLoadLambda(this));
    }

    public static final void emitState(GuideViewModel viewModel, TvGuideUiState state, Continuation continuation) {
        // A StateFlow does not re-deliver a value equal to its current one, so emitting a
        // MessageData with the same message twice notifies collectors once.
        viewModel.stateFlow.emit(state, continuation);
    }

    public static final void retry(GuideViewModel viewModel, int value) {
        // A null view model throws NullPointerException here, before any coroutine is launched.
        viewModel.getClass();

        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RetryLambda(viewModel, value));
    }

    /** The form that SwitchLambda calls. */
    public final void retry(int value) {
        retry(this, value);
    }
}
