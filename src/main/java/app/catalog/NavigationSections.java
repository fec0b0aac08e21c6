package app.catalog;

import app.collections.ArrayConversions;

import java.util.Set;

public abstract class NavigationSections {
    /**
     * Holds the five lowercase Spanish section keys listed here.
     */
    public static final Set NAV_SECTIONS = ArrayConversions.toSet(new String[]{"inicio", "buscar", "explorar", "proximamente", "envivo"});
}
