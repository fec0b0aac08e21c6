/*
 * Value pair of a FunctionClassKind and an arity. Equality and hashing cover both fields, so two
 * instances with the same kind and arity act as the same map or set key.
 */
package reflect.types;

import text.MessageFormatter;

public final class KindWithArity {
    public final int arity;
    public final FunctionClassKind kind;

    public KindWithArity(FunctionClassKind functionClassKind, int i) {
        this.kind = functionClassKind;
        this.arity = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof KindWithArity)) {
                return false;
            }
            KindWithArity kindWithArity = (KindWithArity) obj;
            // Kinds are enum constants, so the reference comparison is exact; when both references
            // are identical, both checks are skipped.
            if (this.kind != kindWithArity.kind || this.arity != kindWithArity.arity) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.kind.hashCode();
        // The hash is 31 times the kind's hash plus the arity, because Integer.hashCode of an int
        // is the int itself.
        return Integer.hashCode(this.arity) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KindWithArity(kind=");
        sb.append(this.kind);
        sb.append(", arity=");
        return MessageFormatter.appendAndClose(sb, this.arity, ')');
    }
}
