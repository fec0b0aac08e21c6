/*
 * Clears, checks membership and updates by a nullable position and a maximum end time.
 */
package com.bitmovin.player.core.advertising;

public interface AdScheduleListener {
    void clear();

    boolean contains(AdItemController adItemController);

    void update(Double position, double maxEndTime);
}
