package app.handlers;

import java.nio.charset.Charset;
import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(final Object obj, final Object obj2) {
        final int kind = this.kind;

        // Kind 0 compares Charsets; every other kind, not just 1, compares pairs holding Floats.
        switch (kind) {
            case 0: {
                return kotlin.comparisons.ComparisonsKt.compareValues(io.ktor.utils.io.charsets.CharsetJVMKt.getName((Charset) obj), io.ktor.utils.io.charsets.CharsetJVMKt.getName((Charset) obj2));
            }
            default: {
                // Descending order of the pairs' second values
                Float f3 = (Float) ((kotlin.Pair) obj2).getSecond();
                // Arguments must match the kind, or the cast throws ClassCastException.
                Float f2 = (Float) ((kotlin.Pair) obj).getSecond();

                return kotlin.comparisons.ComparisonsKt.compareValues(f3, f2);
            }
        }
    }

    public MultiComparator(int kind) {
        this.kind = kind;
    }
}
