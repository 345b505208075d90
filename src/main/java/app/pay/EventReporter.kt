/*
 * Sends an event key to FunReportSdk as a payment event of amount 0.0 in CNY.
 */
package app.pay

import com.`fun`.report.sdk.FunReportSdk

/**
 * 描述: 事件上报
 **/
object EventReporter {
    @JvmStatic
    fun reportEvent(eventKey: String) {
        FunReportSdk.get().payEvent(eventKey, 0.0, FunReportSdk.PaymentCurrency.CNY, null)
    }
}
