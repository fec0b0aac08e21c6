/*
 * Declares one boolean check that callers evaluate on demand.
 */
package com.bitmovin.player.core.condition;

public interface Condition {
    boolean check();
}
