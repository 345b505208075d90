package app.files

import com.google.gson.annotations.SerializedName

/**
 * 银行卡信息
 *  {
 *    "bank_card_type": 1,
 *    "bank_card_number": "4433322211110000",
 *    "valid_date": "09/22",
 *    "bank_name": "借记卡"
 *  }
 */
class BankCard {

    /**
     * 卡片类型
     */
    @SerializedName(value = "bank_card_type")
    val cardType: Int = 0

    /**
     * 银行卡号
     */
    @SerializedName(value = "bank_card_number")
    val cardNumber: String = ""

    /**
     * 有效期
     */
    @SerializedName(value = "valid_date")
    val validDate: String = ""

    /**
     * 银行卡名称
     */
    @SerializedName(value = "bank_name")
    val bankName: String = ""

    /**
     * 持卡人
     */
    @SerializedName(value = "holder_name")
    val holderName: String = ""
}
