/*
 * Builds a ContentListFilter that can point back to a previous list.
 */
package app.catalog;

import kotlin.text.StringsKt;

import uy.com.tordevel.cds.filter.ContentListFilter;

public abstract class ContentFilters {
    public static final ContentListFilter filterForPreviousList(String backTarget) {
        // A null, empty or whitespace-only backTarget gives a default filter with nothing set.
        return (backTarget == null || StringsKt.isBlank(backTarget)) ? new ContentListFilter() : new ContentListFilter.ContentListFilterBuilder().previousList(backTarget).build();
    }
}
