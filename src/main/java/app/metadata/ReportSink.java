/*
 * Receives member-descriptor reports and collects names for a class descriptor into a caller's
 * list.
 */
package app.metadata;

import java.util.ArrayList;

public interface ReportSink {
    void reportError(kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor classDescriptor);
    void collectNames(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor2, ArrayList name);

    /**
     * A separate object from DefaultContext.instance, since each is created by its own new.
     */
    ReportSinkImpl DEFAULT = new ReportSinkImpl();
}
