/*
 * Exposes GPS as the fixed default AppFlavor through one public constant.
 */
package app.startup;

import app.eventaccess.setup.AppFlavor;

public abstract class DefaultLocationMode {
    public static final AppFlavor defaultLocationMode = AppFlavor.GPS;
}
