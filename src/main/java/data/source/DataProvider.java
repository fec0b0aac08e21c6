/*
 * Lookup contract over named entries: raw sets of ids, entries and children, plus a summary,
 * details and related entries fetched by Name.
 */
package data.source;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.name.Name;
import structure.EntryDetails;
import structure.EntrySummary;

public interface DataProvider {
    Set getIds();

    Set getEntries();

    Set getChildren();

    EntrySummary getSummary(Name id);

    EntryDetails getDetails(Name id);

    Collection getEntriesFor(Name id);
}
