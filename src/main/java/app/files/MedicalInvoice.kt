/*
 * Gson model of a medical invoice recognition result, flattened into text lines for display. Each
 * named field holds a FieldValue with a label and a recognized word. displayLines pairs the named
 * fields with Chinese labels by position, then appends the cost category and cost detail tables as
 * "name:word" lines.
 */
package app.files

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class MedicalInvoice {
    /**
     * One recognized field, whose toString gives "wordName:word"; the table rows are printed in
     * that form.
     */
    class FieldValue {
        @SerializedName("word_name")
        private val wordName = ""

        @SerializedName("word")
        val word = ""

        override fun toString() = "$wordName:$word"
    }


    /**
     * displayLines matches these labels to fields by index, so this list and the items list there
     * must keep the same order and length, 20 entries each.
     */
    private val fieldLabels = listOf(
            "病人ID",
            "总金额",
            "业务流水号",
            "发票号码",
            "住院号",
            "医院名称",
            "病例号",
            "住院天数",
            "姓名",
            "性别",
            "医疗机构类型",
            "社保卡号",
            "医保类型",
            "收款单位",
            "收款人",
            "开票日期",
            "大写合计金额",
            "小写合计金额",
            "医保统筹支付",
            "个人账户支付")

    @SerializedName("BusinessNum")
    private val businessNum: FieldValue? = null

    @SerializedName("InvoiceNum")
    private val invoiceNum: FieldValue? = null

    @SerializedName("HospitalNum")
    private val hospitalNum: FieldValue? = null

    @SerializedName("HospitalName")
    private val hospitalName: FieldValue? = null

    @SerializedName("RecordNum")
    private val recordNum: FieldValue? = null

    @SerializedName("HospitalDay")
    private val hospitalDay: FieldValue? = null

    @SerializedName("Sex")
    private val sex: FieldValue? = null

    @SerializedName("Name")
    private val name: FieldValue? = null

    @SerializedName("HospitalType")
    private val hospitalType: FieldValue? = null

    @SerializedName("SocialSecurityNum")
    private val socialSecurityNum: FieldValue? = null

    @SerializedName("InsuranceType")
    private val insuranceType: FieldValue? = null

    @SerializedName("ChargingUnit")
    private val chargingUnit: FieldValue? = null

    @SerializedName("Payee")
    private val payee: FieldValue? = null

    @SerializedName("PatientID")
    private val patientId: FieldValue? = null

    @SerializedName("TotalAmount")
    private val totalAmount: FieldValue? = null

    @SerializedName("Date")
    private val date: FieldValue? = null

    @SerializedName("AmountInWords")
    private val amountInWords: FieldValue? = null

    @SerializedName("InsurancePayment")
    private val insurancePayment: FieldValue? = null

    @SerializedName("PersonalPayment")
    private val personalPayment: FieldValue? = null

    @SerializedName("AmountInFiguers")
    private val amountInFigures: FieldValue? = null

    /**
     * Tables given as rows of fields: each inner list is one row, and every field in it becomes
     * its own output line.
     */
    @SerializedName("CostCategories")
    private val costCategories: List<List<FieldValue>>? = null

    @SerializedName("CostDetail")
    private val costDetail: List<List<FieldValue>>? = null

    /**
     * Rebuilt on every read. Named fields come first, in label order, and a null field or an empty
     * word is skipped. For example, only totalAmount with word 100 gives the single line "总金额:
     * 100".
     */
    val displayLines: ArrayList<String>
        get() {
            val items = listOf(
                    patientId, totalAmount, businessNum, invoiceNum, hospitalNum, hospitalName,
                    recordNum, hospitalDay, name, sex, hospitalType, socialSecurityNum,
                    insuranceType, chargingUnit, payee, date, amountInWords, amountInFigures,
                    insurancePayment, personalPayment)

            val ret = ArrayList<String>()
            for (index in items.indices) {
                // The index still advances past skipped fields, so labels stay aligned with their
                // fields.
                val item: FieldValue = items[index] ?: continue
                if (TextUtils.isEmpty(item.word)) {
                    continue
                }
                val label = fieldLabels[index]
                ret.add("$label: ${item.word}")
            }

            // Table rows use each field's own wordName as the label, not fieldLabels, and
            // costCategories lines come before costDetail lines.
            costCategories?.apply {
                if (this.isNotEmpty()) {
                    for (category: List<FieldValue> in this) {
                        for (field: FieldValue in category) {
                            ret.add(field.toString())
                        }
                    }
                }
            }

            costDetail?.apply {
                if (this.isNotEmpty()) {
                    for (category: List<FieldValue> in this) {
                        for (field: FieldValue in category) {
                            ret.add(field.toString())
                        }
                    }
                }
            }

            return ret
        }
}
