package com.bitmovin.player.core.tracking;

import collections.EmptySets;
import coroutines.Continuation2;

import java.util.Set;

public interface EventTracker {

    public abstract class EventTrackerDefaults {
        /**
         * Default-argument bridge: bit value 2 in the mask marks the set as omitted, and it
         * becomes an empty set. A non-null last argument means a super call, which is rejected.
         */
        public static Object trackEvent$default(EventTracker eventTracker, String str, Set set, EventCategory eventCategory, Continuation2 continuation2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            }
            if ((i & 2) != 0) {
                set = EmptySets.EMPTY;
            }
            return eventTracker.trackEvent(str, set, eventCategory, continuation2);
        }
    }

    Object trackEvent(String str, Set set, EventCategory eventCategory, Continuation2 continuation2);
}
