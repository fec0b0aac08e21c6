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
                return X1.a_2.k(a.a_2.F0((Charset) obj), a.a_2.F0((Charset) obj2));
            }
            default: {
                // Descending order of the pairs' second values
                Float f3 = (Float) ((I1.l_2) obj2).i;
                // Arguments must match the kind, or the cast throws ClassCastException.
                Float f2 = (Float) ((I1.l_2) obj).i;

                return X1.a_2.k(f3, f2);
            }
        }
    }

    public MultiComparator(int kind) {
        this.kind = kind;
    }
}
