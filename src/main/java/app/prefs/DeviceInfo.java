/*
 * Static device strings read once from Build: the release, the model, and an OS label that
 * MessageFormatter.concat builds from "Android " and the release.
 */
package app.prefs;

import text.MessageFormatter;

import android.os.Build;

public abstract class DeviceInfo {

    public static final String RELEASE = Build.VERSION.RELEASE;
    public static final String MODEL = Build.MODEL;
    public static final String OS_VERSION = MessageFormatter.concat("Android ", RELEASE);

}
