package app.fieldschema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Accepts an input only when every wrapped predicate accepts it.
 */
public final class AllPredicate implements Predicate2 {
    public final List<Predicate2> predicates;

    /**
     * Stores the caller's list as it is, so later changes to that list change what test returns.
     */
    public AllPredicate(ArrayList<Predicate2> predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean test(Object obj) {
        List<Predicate2> list = this.predicates;
        // An empty list accepts every input.
        if ((list instanceof Collection) && list.isEmpty()) {
            return true;
        }
        Iterator<Predicate2> it = list.iterator();
        // Stops at the first rejection, so later predicates are not run.
        while (it.hasNext()) {
            if (!((Predicate2) it.next()).test(obj)) {
                return false;
            }
        }
        return true;
    }
}
