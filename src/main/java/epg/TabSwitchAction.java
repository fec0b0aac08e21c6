/*
 * Click action for the time tabs. ChannelTabs passes 0 for the second tab, which launches a
 * GridScrollToItemJob, and 1 for the third, which launches a ScrollCoroutine; both jobs get
 * viewModel and isTomorrow.
 */
package epg;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TabSwitchAction implements Function0 {
    public final int caseId;
    public final boolean isTomorrow;
    public final CoroutineScope scope;
    public final GridLayoutState viewModel;

    public TabSwitchAction(CoroutineScope coroutineScope, GridLayoutState gridLayoutState, boolean z, int i) {
        this.caseId = i;
        this.scope = coroutineScope;
        this.viewModel = gridLayoutState;
        this.isTomorrow = z;
    }

    @Override
    public final Object invoke() {
        // launch returns at once with default start and no extra context, so invoke never waits
        // for the scroll. The job runs as a child of scope and is cancelled with it.
        switch (caseId) {
            case 0:
                GridScrollToItemJob gridScrollToItemJob = new GridScrollToItemJob(this.viewModel, this.isTomorrow, null);
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, gridScrollToItemJob);
                return Unit.INSTANCE;
            default:
                ScrollCoroutine scrollCoroutine = new ScrollCoroutine(this.viewModel, this.isTomorrow, null);
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, scrollCoroutine);
                return Unit.INSTANCE;
        }
    }
}
