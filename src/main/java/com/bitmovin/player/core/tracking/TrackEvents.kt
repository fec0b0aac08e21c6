package com.bitmovin.player.core.tracking;

import app.collections.CallDispatcher;
import coroutinestate.SuspendState;
import coroutines.Continuation2;
import app.error.ErrorContext;
import units.UnitValue;

import com.bitmovin.player.core.macro.Macro;

public abstract class TrackEvents {
    /**
     * Sends the event with a single ErrorCodeMacro built from errorContext.code. The tracker's own
     * result is dropped: callers get COROUTINE_SUSPENDED while it suspends, otherwise Unit.
     */
    public static final Object trackEventSuspending(EventTracker eventTracker, String str, ErrorContext errorContext, EventCategory eventCategory, Continuation2 continuation2) {
        Object objTrackEvent = eventTracker.trackEvent(str, CallDispatcher.setOf(new Macro.ErrorCodeMacro(errorContext.code)), eventCategory, continuation2);
        return objTrackEvent == SuspendState.COROUTINE_SUSPENDED ? objTrackEvent : UnitValue.INSTANCE;
    }
}
