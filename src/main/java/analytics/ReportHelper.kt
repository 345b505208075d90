package analytics

import com.`fun`.report.sdk.FunReportSdk

class ReportHelper {
    companion object {
        //click
        fun reportClick(tag: String) {
            FunReportSdk.b().f("${tag}_c")
        }

        //result page
        fun reportResultPage(tag: String) {
            FunReportSdk.b().f("${tag}_r_p")
        }

    }
}
