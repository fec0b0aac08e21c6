/*
 * Integer resource identifiers exposed as compile-time constants.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int authconfig = 2131951616;
    public static final int firebase_common_keep = 2131951617;
    public static final int firebase_crashlytics_keep = 2131951618;
}
