/*
 * Keeps a touch-driven viewing direction that jumps via setViewingDirection or glides via moveTo,
 * whose vector advance(deltaTime) applies in time-scaled steps until just over 0.1 seconds have
 * passed. The enabled flag is only stored and does not gate movement.
 */
package com.bitmovin.player.core.vr2;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.vr.ViewingDirectionMath;

class TouchOrientationProvider implements OrientationProvider {

    private ViewingDirection viewingDirection;

    // Variables used for smooth touch control transitions
    private double elapsed = 0;
    private double transitionDuration = 0.1;
    private Vector3 target;

    private boolean enabled;

    public void moveTo(Vector3 vector3){
        this.elapsed = 0;
        // The vector is copied field by field, and resetting elapsed gives a move started during a
        // running one the full duration.
        this.target = new Vector3(vector3.getPhi(), vector3.getX(), vector3.getY());
    }

    public void advance(double deltaTime){

        if(this.target == null) {
            return;
        }

        elapsed = elapsed + deltaTime;

        viewingDirection = ViewingDirectionMath.addScaledVector(this.viewingDirection, this.target, deltaTime);

        // Example with 0.05 s steps: elapsed reaches 0.05, 0.10 and 0.15, and only the third
        // exceeds 0.1, so the vector is applied three times before clearing.
        if(elapsed > transitionDuration) {
            this.target = null;
            this.elapsed = 0;
        }
    }

    public void setViewingDirection(ViewingDirection viewingDirection){
        this.elapsed = 0;
        this.target = null;
        this.viewingDirection = ViewingDirectionMath.copyViewingDirection(viewingDirection);
    }

    public TouchOrientationProvider(ViewingDirection initialDirection){
        this.viewingDirection = ViewingDirectionMath.copyViewingDirection(initialDirection);
    }

    @Override
    public void disable() {
        this.enabled = false;
    }

    @Override
    public void enable() {
        this.enabled = true;
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return this.viewingDirection;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
    
}
