/*
 * Provision result for one fixed error code. Every MdmError instance equals any other, all share a
 * single constant hash code, and each prints the same text.
 */
package activation;

public final class MdmError implements ProvisionResult {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MdmError)) {
            return false;
        }
        MdmError mdmError = (MdmError) obj;
        mdmError.getClass();
        return "MDM-0001".equals("MDM-0001");
    }

    @Override
    public final int hashCode() {
        return -774368808;
    }

    @Override
    public final String toString() {
        return "Error(errorCode=MDM-0001)";
    }
}
