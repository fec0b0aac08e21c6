/*
 * Contract for a VR viewing controller: binding a source, setting, reading and moving the viewing
 * direction, tuning change-event interval and threshold, accessing and toggling gyroscope and
 * touch providers, and a per-frame update.
 */
package com.bitmovin.player.core.vr2;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.playback.SourceList;

public interface VrController {

    void setSource(SourceList source);

    void setViewingDirection(ViewingDirection viewingDirection);

    ViewingDirection getViewingDirection();

    void setViewingDirectionChangeEventInterval(double intervalInSeconds);

    void setViewingDirectionChangeThreshold(double degrees);

    double getViewingDirectionChangeEventInterval();

    double getViewingDirectionChangeThreshold();

    void moveViewingDirection(Vector3 vector);

    boolean isGyroscopeEnabled();

    boolean isTouchControlEnabled();

    void enableGyroscope();

    void disableGyroscope();

    void enableTouchControl();

    void disableTouchControl();

    void setTouchOrientationProvider(OrientationProvider orientationProvider);

    void setGyroscopicOrientationProvider(OrientationProvider orientationProvider);

    OrientationProvider getTouchOrientationProvider();

    OrientationProvider getGyroscopicOrientationProvider();

    /**
     * In DefaultVrController this recomputes the direction and fires change events; set or moved
     * directions show in getViewingDirection only after it runs.
     */
    void update(double deltaSeconds);
}
