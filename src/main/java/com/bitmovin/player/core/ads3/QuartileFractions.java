/*
 * Maps each Quartile to the fraction of the ad it marks: First gives 0.25, Second 0.5, Third 0.75
 * and Completed 1.0. getFraction is the public entry point to this mapping.
 */
package com.bitmovin.player.core.ads3;

import kotlin.NoWhenBranchMatchedException;

public abstract class QuartileFractions {
    private static final double quartileToFraction(Quartile $this$quartileToFraction) {
        switch ($this$quartileToFraction) {
            case First:
                return 0.25d;
            case Second:
                return 0.5d;
            case Third:
                return 0.75d;
            case Completed:
                return 1.0d;
            // This branch cannot be reached while the enum has its four constants. A null argument
            // throws NullPointerException at the switch instead.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final double getFraction(Quartile $this$fraction) {
        return quartileToFraction($this$fraction);
    }
}
