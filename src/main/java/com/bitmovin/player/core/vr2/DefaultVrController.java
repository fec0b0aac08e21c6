/*
 * Combines an internal touch-driven direction with optional gyroscope and touch orientation
 * providers into one VR viewing direction, recomputed on each update(deltaSeconds). An update
 * advances the touch transition, sums the directions into a target, emits change events against
 * the last emitted direction, then clamps yaw and pitch to the active source's viewing window and
 * caches the result. setSource rereads start direction, event interval and threshold from the
 * active source's VR config. The gyroscope provider is built in the constructor; if the device
 * cannot support it, a warning is emitted and it stays null.
 */
package com.bitmovin.player.core.vr2;

import android.content.Context;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.api.vr.VrViewingWindowConfig;
import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.vr.ViewingDirectionMath;
import com.bitmovin.player.core.playback.SourceList;

public class DefaultVrController implements VrController {

    private final DispatchListener eventEmitter;

    private Context context;
    private SourceList source;

    private ViewingDirection targetDirection;
    private ViewingDirection viewingDirection;

    /**
     * Internal touch state driven by setViewingDirection and moveViewingDirection; it is separate
     * from touchProvider, which the enable and disable touch calls act on.
     */
    private TouchOrientationProvider touchOrientation;
    private OrientationProvider touchProvider;
    private OrientationProvider gyroscopeProvider;

    /**
     * Defaults of 0.25 seconds and 5 degrees; initializeDirections overwrites both from the VR
     * config whenever an active source exists.
     */
    private double changeEventInterval = 0.25;
    private double changeThreshold = 5;


    /**
     * Throttling state for dispatchChangeEvents: the direction at the last emitted event, seconds
     * since then, and whether a Change was emitted without a closing Changed yet.
     */
    private ViewingDirection lastEmittedDirection;
    private double elapsedSinceEvent = 0;
    private boolean directionChanging = false;


    public DefaultVrController(Context context, DispatchListener eventEmitter) {
        this.context = context;
        this.eventEmitter = eventEmitter;
        initialize();
    }

    @Override
    public void setSource(SourceList source) {
        // Reinitializes the start direction, interval and threshold from the new source's config.
        this.source = source;
        // A new internal touch orientation is built, so earlier moves and set directions are
        // dropped, and setter values for interval and threshold are replaced when an active source
        // exists.
        initializeDirections();
    }

    @Override
    public void setViewingDirection(ViewingDirection viewingDirection) {
        // Cancels any running touch transition; provider directions are still added on top, and
        // getViewingDirection shows the change only after the next update.
        touchOrientation.setViewingDirection(viewingDirection);
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return viewingDirection;
    }

    @Override
    public void setViewingDirectionChangeEventInterval(double intervalInSeconds){
        this.changeEventInterval = intervalInSeconds;
    }

    @Override
    public void setViewingDirectionChangeThreshold(double degrees){
        this.changeThreshold = degrees;
    }

    @Override
    public double getViewingDirectionChangeEventInterval(){
        return this.changeEventInterval;
    }

    @Override
    public double getViewingDirectionChangeThreshold(){
        return this.changeThreshold;
    }

    @Override
    public void moveViewingDirection(Vector3 vector) {
        touchOrientation.moveTo(vector);
    }

    @Override
    public boolean isGyroscopeEnabled() {

        if(gyroscopeProvider != null) {
            return gyroscopeProvider.isEnabled();
        }

        return false;
    }

    @Override
    public boolean isTouchControlEnabled() {

        if(touchProvider != null) {
            return touchProvider.isEnabled();
        }

        return false;
    }

    @Override
    public void enableGyroscope() {

        if(gyroscopeProvider != null) {
            gyroscopeProvider.enable();
        }
    }

    @Override
    public void disableGyroscope() {

        if(gyroscopeProvider != null){
            gyroscopeProvider.disable();
        }
    }

    @Override
    public void enableTouchControl() {


        // Affects only the externally set touch provider; the internal touch orientation is summed
        // in regardless.
        if(touchProvider != null){
            touchProvider.enable();
        }
    }

    @Override
    public void disableTouchControl() {


        if(touchProvider != null) {
            touchProvider.disable();
        }
    }

    @Override
    public void setTouchOrientationProvider(OrientationProvider orientationProvider) {
        this.touchProvider = orientationProvider;
    }

    @Override
    public void setGyroscopicOrientationProvider(OrientationProvider orientationProvider) {
        this.gyroscopeProvider = orientationProvider;
    }

    @Override
    public OrientationProvider getTouchOrientationProvider() {
        return this.touchProvider;
    }

    @Override
    public OrientationProvider getGyroscopicOrientationProvider() {
        return this.gyroscopeProvider;
    }

    @Override
    public void update(double deltaSeconds) {

        // The touch transition advances first so this frame's motion is in the target, and elapsed
        // time grows before dispatchChangeEvents compares it with the interval.
        this.touchOrientation.advance(deltaSeconds);
        this.elapsedSinceEvent = elapsedSinceEvent + deltaSeconds;

        updateViewingDirection();
    }

    private void initialize() {

        initializeDirections();

        // initialize runs only from the constructor, while gyroscopeProvider is still null, so
        // this flag stays false and the new gyroscope starts disabled until enableGyroscope.
        boolean isGyroscopeOrientationProviderEnabled = false;

        if (gyroscopeProvider != null) {
            isGyroscopeOrientationProviderEnabled = gyroscopeProvider.isEnabled();
        }

        try {
            this.gyroscopeProvider = new GyroscopeOrientationProvider(this.context);

            if (isGyroscopeOrientationProviderEnabled) {
                gyroscopeProvider.enable();
            }

        } catch (UnsupportedOperationException exception) {
            // Thrown by GyroscopeOrientationProvider when there is no rotation vector sensor;
            // gyroscopeProvider then stays null, so gyroscope enable and disable do nothing and
            // isGyroscopeEnabled returns false.
            this.eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.General, "Gyroscopic orientation controlling is not supported."));
        }
    }

    // The start direction, interval and threshold come from the active source's VR config.
    private void initializeDirections() {

        ViewingDirection startViewingDirection = new ViewingDirection(0, 0, 0);

        if (source != null) {

            Source activeSource = source.getActiveSource();
            if (activeSource != null) {
                VrConfig config = activeSource.getConfig().getVrConfig();
                // ViewingDirection takes pitch, roll, yaw in that order, so the start position
                // becomes the initial yaw.
                startViewingDirection = new ViewingDirection(0, 0, config.getStartPosition());
                changeEventInterval = config.getViewingDirectionChangeEventInterval();
                changeThreshold = config.getViewingDirectionChangeThreshold();
            }
        }

        this.touchOrientation = new TouchOrientationProvider(startViewingDirection);
        this.viewingDirection = ViewingDirectionMath.copyViewingDirection(startViewingDirection);
        this.lastEmittedDirection = ViewingDirectionMath.copyViewingDirection(startViewingDirection);
        this.targetDirection = new ViewingDirection(0, 0, 0);
    }

    private void updateViewingDirection() {

        //Combine orientation providers
        targetDirection = ViewingDirectionMath.copyViewingDirection(touchOrientation.getViewingDirection());

        // Directions are summed whether or not a provider is enabled; a disabled
        // GyroscopeOrientationProvider adds zero because disable resets its direction.
        if (gyroscopeProvider != null) {
            targetDirection = ViewingDirectionMath.addViewingDirection(targetDirection, gyroscopeProvider.getViewingDirection());
        }

        if (touchProvider != null) {
            targetDirection = ViewingDirectionMath.addViewingDirection(targetDirection, touchProvider.getViewingDirection());
        }

        // Dispatch change events
        dispatchChangeEvents();

        //Update cached values
        targetDirection = clampToViewingWindow(targetDirection);
        // Events were judged on the unclamped target, so pushing past the window edge can still
        // emit events while the cached direction stays at the edge.
        viewingDirection = ViewingDirectionMath.copyViewingDirection(targetDirection);
    }

    /**
     * At rest this checks every update and emits VrViewingDirectionChange once the target passes
     * the threshold; while changing it checks only after the interval, emitting Change again if it
     * moved further or VrViewingDirectionChanged if not. Example with 0.25 s and 5 degrees: a
     * 6-degree jump emits Change at once; if the next 0.25 s add only 2 degrees, Changed follows.
     */
    private void dispatchChangeEvents() {

        boolean isChangeEvent = isChangeBeyondThreshold(targetDirection, lastEmittedDirection, changeThreshold);
        boolean isIntervalLongEnough = (elapsedSinceEvent >= changeEventInterval);

        if (isIntervalLongEnough || !directionChanging) {

            if (isChangeEvent) {

                eventEmitter.emit(new PlayerEvent.VrViewingDirectionChange());
                directionChanging = true;

                elapsedSinceEvent = 0;
                lastEmittedDirection = ViewingDirectionMath.copyViewingDirection(targetDirection);

            } else if(directionChanging) {

                eventEmitter.emit(new PlayerEvent.VrViewingDirectionChanged());
                directionChanging = false;

                elapsedSinceEvent = 0;
                lastEmittedDirection = ViewingDirectionMath.copyViewingDirection(targetDirection);
            }
        }
    }

    /**
     * Yaw and pitch differences form one Euclidean distance, while roll is compared alone by
     * absolute difference. Example with threshold 5: yaw 3 and pitch 4 give exactly 5, not
     * greater, so false unless roll differs by more than 5. Angles are not wrapped, so yaw 359
     * against 1 counts as 358.
     */
    private boolean isChangeBeyondThreshold(ViewingDirection a, ViewingDirection b, double threshold) {

        double yawSquare = Math.abs(a.getYaw() -  b.getYaw());
        yawSquare = yawSquare * yawSquare;

        double pitchSquare = Math.abs(a.getPitch() -  b.getPitch());
        pitchSquare = pitchSquare * pitchSquare;

        double rollSquare = Math.abs(a.getRoll() -  b.getRoll());

        boolean hasYawChanged = Math.sqrt(yawSquare + pitchSquare) > threshold;
        boolean hasRollChanged = rollSquare > threshold;

        return hasYawChanged || hasRollChanged;
    }

    /**
     * Without a source or active source the direction passes unchanged; otherwise yaw and pitch
     * are clamped into the window and roll is kept. Example: a yaw window of -90 to 90 turns yaw
     * 120 into 90.
     */
    private ViewingDirection clampToViewingWindow(ViewingDirection direction) {

        if (source == null) {
            return direction;
        }

        Source activeSource = source.getActiveSource();

        if (activeSource == null) {
            return direction;
        }

        VrConfig config = activeSource.getConfig().getVrConfig();
        VrViewingWindowConfig viewingWindowConfig = config.getViewingWindow();

        double yaw = direction.getYaw();
        double pitch = direction.getPitch();

        yaw = Math.max(viewingWindowConfig.getMinYaw(), Math.min(yaw, viewingWindowConfig.getMaxYaw()));
        pitch = Math.max(viewingWindowConfig.getMinPitch(), Math.min(pitch, viewingWindowConfig.getMaxPitch()));

        return new ViewingDirection(pitch, direction.getRoll(), yaw);
    }

}
