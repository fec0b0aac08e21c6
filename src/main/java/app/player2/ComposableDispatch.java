/*
 * Composable call holder that replays one of three screens when Compose invokes it with a Composer
 * and a boxed Integer. The first constructor fixes mode 0 and stores an EventsGuideViewModel with
 * its callbacks for EventsGuideScreen. The second takes the mode explicitly: 1 renders GridBox and
 * any other value renders ProgramGuide. The field names fit the casts only loosely, so each
 * branch's casts decide what the fields must hold, and every branch sets bit 0 of changedFlags
 * before updateChangedFlags.
 */
package app.player2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import epg.GridAlignment;
import epg.GridBoxLayout;
import epg.GridLayoutState;
import epg.DpInsets;
import epg.ProgramGuideKt;
import epg.ScrollOffsetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableDispatch implements Function2 {
    public final int mode;
    /**
     * Holds the EventsGuideViewModel in mode 0 and a Modifier in the other modes.
     */
    public final Object modifier;
    public final Function1 onClick;
    public final Object padding;
    public final Object content;
    /**
     * Function1 in mode 0, ScrollOffsetState in mode 1 and GridLayoutState otherwise, as the casts
     * in invoke require.
     */
    public final Object title;
    public final int changedFlags;


    public ComposableDispatch(EventsGuideViewModel modifier, Function1 onClick, Function1 title, Function0 padding, Function3 content, int changedFlags) {
        super();
        this.mode = 0;
        this.modifier = modifier;
        this.onClick = onClick;
        this.title = title;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                ((Integer) p2).intValue();
                EventsGuideActivityKt.EventsGuideScreen((EventsGuideViewModel) this.modifier, this.onClick, (Function1) this.title, (Function0) this.padding, (Function3) this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 1:
                ((Integer) p2).getClass();
                // Argument order differs from field order: title goes in as the scroll state,
                // content as the alignment and onClick last.
                GridBoxLayout.GridBox((Modifier) this.modifier, (ScrollOffsetState) this.title, (PaddingValues) this.padding, (GridAlignment) this.content, this.onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            default:
                ((Integer) p2).getClass();
                ProgramGuideKt.ProgramGuide((Modifier) this.modifier, (GridLayoutState) this.title, (DpInsets) this.padding, (PaddingValues) this.content, this.onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the mode as a parameter; passing 0 here would make case 0 cast a Modifier to
     * EventsGuideViewModel and throw, so mode 0 must come from the first constructor.
     */
    public ComposableDispatch(Modifier modifier, Object title, Object padding, Object content, Function1 onClick, int changedFlags, int mode) {
        super();
        this.mode = mode;
        this.modifier = modifier;
        this.title = title;
        this.padding = padding;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
