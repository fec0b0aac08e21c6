/*
 * Combines a list of predicates with logical AND, so an object passes only if every predicate in
 * the list accepts it.
 */
package app.fieldschema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AllPredicate implements Predicate {
    public final List<Predicate> predicates;

    public AllPredicate(ArrayList<Predicate> predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean test(Object obj) {
        List<Predicate> list = this.predicates;
        // An empty list accepts everything, so a predicate built from no conditions returns true
        // for any input.
        if ((list instanceof Collection) && list.isEmpty()) {
            return true;
        }
        Iterator<Predicate> it = list.iterator();
        while (it.hasNext()) {
            // Stops at the first rejecting predicate and does not call the ones after it, so list
            // order decides which predicates run.
            if (!((Predicate) it.next()).test(obj)) {
                return false;
            }
        }
        return true;
    }
}
