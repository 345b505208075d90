/* Stand-in for the FunReport SDK's init callback (report.ReportCallback, vendor code). */
package report;

public interface ReportCallback {
    void onSuccess();

    void onExtraData(String extraJson);
}
