/*
 * Stand-in for the FunReport SDK's deferred initializer (report.ReportInitializer, vendor code):
 * nothing to set up without the vendor's service.
 */
package report;

public final class ReportInitializer {
    private ReportInitializer() {}

    public static void initialize() {
    }
}
