/*
 * Declares a time-shift operation, plus a static helper that fills in default arguments selected
 * by a bit mask before forwarding to it.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.SeekMode;

public interface Seeker {
    public static abstract class TimeShiftDefaults {
        public static void timeShift(Seeker seeker, double targetPositionSeconds, boolean triggeredByUser, SeekMode seekMode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: timeShift");
            }

            // Bit 2 defaults triggeredByUser to true and bit 4 defaults seekMode to null. For
            // example, mask 6 calls timeShift(position, true, null).
            if ((mask &2) != 0) {
                triggeredByUser = true;
            }
            if ((mask &4) != 0) {
                seekMode = null;
            }
            seeker.timeShift(targetPositionSeconds, triggeredByUser, seekMode);
        }
    }

    void timeShift(double targetPositionSeconds, boolean triggeredByUser, SeekMode seekMode);
}
