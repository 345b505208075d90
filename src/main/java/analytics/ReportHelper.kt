package analytics

import com.`fun`.report.sdk.FunReportSdk

class ReportHelper {
    companion object {
        //click
        fun reportClick(tag: String) {
            FunReportSdk.get().activeEvent("${tag}_c")
        }

        //result page
        fun reportResultPage(tag: String) {
            FunReportSdk.get().activeEvent("${tag}_r_p")
        }

        // the names callers use for the two reports
        fun report(tag: String) = reportResultPage(tag)

        fun onEvent(tag: String) = reportResultPage(tag)

        fun recordRecognition(tag: String) = reportResultPage(tag)

    }
}
