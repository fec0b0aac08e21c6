/*
 * Anything that can be told to stop, taking no argument.
 */
package com.bitmovin.player.core.advertising;

public interface Stoppable {
    void stop();
}
