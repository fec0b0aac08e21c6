/*
 * Comparator whose rule depends on kind. Kind 0 orders Charset values by name. Any other kind
 * orders Pairs by their Float second value, highest first.
 */
package app.handlers;

import java.nio.charset.Charset;
import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(final Object left, final Object right) {
        switch (kind) {
            case 0: {
                // compareValues treats null as smaller than any name, so a null name sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(io.ktor.utils.io.charsets.CharsetJVMKt.getName((Charset) left), io.ktor.utils.io.charsets.CharsetJVMKt.getName((Charset) right));
            }
            default: {
                // Descending order of the pairs' second values
                Float rightValue = (Float) ((kotlin.Pair) right).getSecond();
                Float leftValue = (Float) ((kotlin.Pair) left).getSecond();

                return kotlin.comparisons.ComparisonsKt.compareValues(rightValue, leftValue);
            }
        }
    }

    public MultiComparator(int kind) {
        this.kind = kind;
    }
}
