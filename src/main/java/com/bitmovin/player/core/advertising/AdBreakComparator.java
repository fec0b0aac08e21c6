/*
 * Orders ad item controllers by the schedule time each resolves from one shared duration value,
 * with nulls sorting first; setTolerance replaces that value, which can change the order of later
 * comparisons.
 */
package com.bitmovin.player.core.advertising;

import java.util.Comparator;

public final class AdBreakComparator implements Comparator<AdItemController> {
    private double adjustedDuration;

    public AdBreakComparator(double adjustedDuration) {
        this.adjustedDuration = adjustedDuration;
    }

    @Override
    public int compare(AdItemController adItemController, AdItemController adItemController2) {
        if (adItemController == null && adItemController2 == null) {
            return 0;
        }
        // With exactly one null, the null side is smaller: compare(null, x) is -1 and compare(x,
        // null) is 1.
        if (adItemController == null) {
            return -1;
        }
        if (adItemController2 == null) {
            return 1;
        }
        // Compares the resolved schedule times directly, so the ordering stays transitive.
        return Double.compare(adItemController.resolveScheduleTime(this.adjustedDuration), adItemController2.resolveScheduleTime(this.adjustedDuration));
    }

    public final void setTolerance(double adjustedDuration) {
        this.adjustedDuration = adjustedDuration;
    }
}
