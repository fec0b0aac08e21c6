/*
 * Holds one shared ReportSinkImpl, created once at class initialization.
 */
package app.metadata;

public final class DefaultContext {
    public static final ReportSinkImpl instance = new ReportSinkImpl();
}
