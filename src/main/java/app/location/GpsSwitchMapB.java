/*
 * Table sized to LocationProvider's constants: slot 0 holds 1, slot 1 holds 2 and the rest hold 0.
 */
package app.location;

import app.positioning.LocationProvider;

public abstract class GpsSwitchMapB {
    public static final int[] whenMappings;

    static {
        int[] iArr = new int[LocationProvider.values().length];
        try {
            // GPS is read inside the try, so a NoSuchFieldError leaves this slot at 0.
            LocationProvider provider = LocationProvider.GPS;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LocationProvider provider = LocationProvider.GPS;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        whenMappings = iArr;
    }
}
