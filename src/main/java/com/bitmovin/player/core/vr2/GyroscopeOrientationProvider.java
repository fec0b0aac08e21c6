/*
 * Turns the device's rotation vector sensor into a viewing direction in degrees, with yaw measured
 * from the heading at the first reading after each enable. enable() registers a listener at game
 * rate whose callback rebuilds the direction that getViewingDirection() returns; disable()
 * unregisters it and resets the direction to zero. Construction throws
 * UnsupportedOperationException when the device has no rotation vector sensor.
 */
package com.bitmovin.player.core.vr2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;

class GyroscopeOrientationProvider implements OrientationProvider {

    private Context context;
    private WindowManager windowManager;
    private SensorManager sensorManager;

    private Sensor rotationSensor;
    private SensorEventListener sensorListener = new SensorEventListener() {

        // Buffers reused across events: 16 floats for the 4x4 rotation matrix and 3 for the angles
        // getOrientation writes, in radians.
        private float[] rotationMatrix = new float[16];
        private float[] remappedMatrix = new float[16];
        float[] orientationAngles = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {

            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Z, remappedMatrix);
            SensorManager.getOrientation(remappedMatrix, orientationAngles);

            //Converting result to degrees
            double x = Math.toDegrees(orientationAngles[1]);
            // Azimuth is negated to become yaw, and display rotation is subtracted from roll; at
            // ROTATION_90 a raw roll of 90 degrees becomes 0.
            double y = -Math.toDegrees(orientationAngles[0]);
            double z = Math.toDegrees(orientationAngles[2]) - getDisplayRotationDegrees();

            // The yaw of the first reading after enabling is used as the offset.
            if (!initialized) {
                // enable clears initialized, so each enable re-zeroes yaw. Example: a first y of
                // 30 sets the offset and gives yaw 0; a later y of 40 gives yaw 10. The difference
                // is not wrapped into a fixed range.
                initialized = true;
                yawOffset = y;
            }

            y = y - yawOffset;

            // Arguments are pitch, roll, yaw.
            viewingDirection = new ViewingDirection(x, z, y);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };

    private ViewingDirection viewingDirection;

    private boolean enabled;
    private boolean initialized;
    private double yawOffset;

    public GyroscopeOrientationProvider(Context context) {

        this.context = context;

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        if (this.rotationSensor == null) {
            // DefaultVrController catches this and emits a warning instead of using a gyroscope.
            throw new UnsupportedOperationException();
        }

        this.viewingDirection = new ViewingDirection(0, 0, 0);
    }

    private double getDisplayRotationDegrees() {
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }

        // ROTATION_0 and any unlisted value map to 0.
        return 0;
    }

    @Override
    public void disable() {

        if(!this.isEnabled()) {
            return;
        }

        this.sensorManager.unregisterListener(sensorListener);
        this.enabled = false;
        // Resetting to zero means a disabled gyroscope adds nothing when DefaultVrController sums
        // directions.
        this.viewingDirection = new ViewingDirection(0, 0, 0);
    }

    @Override
    public void enable() {

        // Repeated calls do not register the listener twice.
        if(this.isEnabled()) {
            return;
        }

        this.initialized = false;
        this.sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        this.enabled = true;
    }

    @Override
    public ViewingDirection getViewingDirection(){
        return this.viewingDirection;
    }

    @Override
    public boolean isEnabled(){
        return this.enabled;
    }

}
