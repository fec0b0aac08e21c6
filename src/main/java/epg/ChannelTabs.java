/*
 * Composable content that draws three day-part tabs through ProgramGuideScreen.timeTab, marking as
 * selected the tab whose index equals selectedTab. The first tab is always labelled today and runs
 * a ScopedStateAction. The second and third change label with isTomorrow and run TabSwitchAction
 * cases 0 and 1, which launch scroll jobs on scope against viewModel. Each click action is kept in
 * the composer's remembered slots and rebuilt only when its inputs change, so a recomposition with
 * the same scope, viewModel and flag reuses the same action objects.
 */
package epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import guide.ScopedStateAction;

import kotlin.Unit;

import uy.com.adinet.adinettv.R;

public final class ChannelTabs implements Function2 {
    public final boolean isTomorrow;
    public final MutableIntState selectedTab;
    public final CoroutineScope scope;
    public final GridLayoutState viewModel;

    public ChannelTabs(CoroutineScope coroutineScope, GridLayoutState gridLayoutState, boolean z, MutableIntState mutableIntState) {
        this.scope = coroutineScope;
        this.viewModel = gridLayoutState;
        this.isTomorrow = z;
        this.selectedTab = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The body runs unless the low two bits of the flags equal 2 and the composer allows
        // skipping; when it skips, it jumps to the group end and the previous output stays in
        // place.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1389447177, intValue, -1, "uy.com.tordevel.veratv.ui.compose.epg.ChannelList.<anonymous>.<anonymous> (ProgramGuideScreen.kt:137)");
            }
            IntState selectedTab = this.selectedTab;
            boolean firstSelected = selectedTab.getIntValue() == 0;
            String todayLabel = StringResources_androidKt.stringResource(R.string.today_tab, composer, 6);
            CoroutineScope scope = this.scope;
            boolean changedInstance = composer.changedInstance(scope);
            GridLayoutState viewModel = this.viewModel;
            boolean firstInvalid = changedInstance | composer.changed(viewModel);
            Object firstAction = composer.rememberedValue();
            // The slot is replaced when scope or viewModel changed, or when it is still empty on
            // first composition. The three remember blocks read consecutive slots, so their order
            // must not change.
            if (firstInvalid || firstAction == Composer.Companion.getEmpty()) {
                firstAction = new ScopedStateAction(1, scope, viewModel);
                composer.updateRememberedValue(firstAction);
            }
            ProgramGuideScreen.timeTab(firstSelected, todayLabel, (Function0) firstAction, composer, 0);
            boolean z = selectedTab.getIntValue() == 1;
            boolean z2 = this.isTomorrow;
            String secondLabel;
            // Each branch opens a replace group with its own key, so flipping isTomorrow swaps the
            // group instead of reusing the other branch's slots.
            if (z2) {
                composer.startReplaceGroup(476101084);
                secondLabel = StringResources_androidKt.stringResource(R.string.tomorrow_tab, composer, 6);
            } else {
                composer.startReplaceGroup(476102459);
                secondLabel = StringResources_androidKt.stringResource(R.string.tonight_tab, composer, 6);
            }
            composer.endReplaceGroup();
            // isTomorrow joins the change check here because the action below captures it.
            boolean secondInvalid = composer.changedInstance(scope) | composer.changed(viewModel) | composer.changed(z2);
            Object secondAction = composer.rememberedValue();
            if (secondInvalid || secondAction == Composer.Companion.getEmpty()) {
                secondAction = new TabSwitchAction(scope, viewModel, z2, 0);
                composer.updateRememberedValue(secondAction);
            }
            ProgramGuideScreen.timeTab(z, secondLabel, (Function0) secondAction, composer, 0);
            boolean z3 = selectedTab.getIntValue() == 2;
            String thirdLabel;
            // With isTomorrow set, the third tab reads tomorrow night; otherwise it reads
            // tomorrow, the label that the second tab shows in the other mode.
            if (z2) {
                composer.startReplaceGroup(476110402);
                thirdLabel = StringResources_androidKt.stringResource(R.string.tomorrow_night_tab, composer, 6);
            } else {
                composer.startReplaceGroup(476111964);
                thirdLabel = StringResources_androidKt.stringResource(R.string.tomorrow_tab, composer, 6);
            }
            composer.endReplaceGroup();
            boolean thirdInvalid = composer.changedInstance(scope) | composer.changed(viewModel) | composer.changed(z2);
            Object thirdAction = composer.rememberedValue();
            if (thirdInvalid || thirdAction == Composer.Companion.getEmpty()) {
                // Case 1 launches a ScrollCoroutine where case 0 launches a GridScrollToItemJob.
                thirdAction = new TabSwitchAction(scope, viewModel, z2, 1);
                composer.updateRememberedValue(thirdAction);
            }
            ProgramGuideScreen.timeTab(z3, thirdLabel, (Function0) thirdAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
