package app.metadata;

import java.util.ArrayList;

public interface ReportSink {
    void reportError(l2.c classDescriptor);
    void collectNames(l2.e classDescriptor2, ArrayList name);

    /**
     * Interface field, so implicitly static final and created once.
     */
    ReportSinkImpl DEFAULT = new ReportSinkImpl();
}
