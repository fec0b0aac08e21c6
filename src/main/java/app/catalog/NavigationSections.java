/*
 * Holds five navigation section keys as a Set for membership checks.
 */
package app.catalog;

import kotlin.collections.ArraysKt;

import java.util.Set;

public abstract class NavigationSections {
    public static final Set NAV_SECTIONS = ArraysKt.toSet(new String[]{"inicio", "buscar", "explorar", "proximamente", "envivo"});
}
