/*
 * Turns a Gson-parsed recognition result for a photographed invoice or ticket into plain text.
 * InvoiceInfo holds a document type key and an InvoiceDetail. Its describe checks the key, writes
 * a header line with the Chinese label from typeLabel, then appends InvoiceDetail.describe.
 * InvoiceDetail maps many JSON keys, each to a list of InvoiceItem words. Its describe walks a
 * fixed label table in table order and calls joinLines for each field that is present. No code
 * here assigns the private fields, so the text only shows what the JSON put into them.
 */
package app.files

import com.google.gson.annotations.SerializedName

/**
 * 图片内容识别结果实体
 */
class InvoiceInfo {
    /**
     * Raw type key from the JSON. It defaults to an empty string when the key is absent, and
     * describe treats that empty value as "nothing to show".
     */
    @SerializedName("type")
    private var type: String = ""

    /**
     * Per-field recognition data. It stays null when the JSON has no "result" object, and describe
     * handles that through a safe call.
     */
    @SerializedName("result")
    private var result: InvoiceDetail? = null

    /**
     * Builds the full summary as the type header followed by the detail lines. It returns an empty
     * string, not just a header, when no type was parsed; for example type "" with a non-null
     * result still yields "".
     */
    fun describe(): String {
        val sb = StringBuilder()

        // The type check comes before result is read, so a missing type hides any detail text that
        // was parsed.
        if (type.isEmpty()) {
            return ""
        }

        // The header always ends in a newline, so the first detail label starts on its own line;
        // an unknown key such as "abc" gives "发票类型：其他\n".
        sb.append("发票类型：")
            .append(typeLabel())
            .append("\n")

        // With a null result, orEmpty adds nothing and the output is only the header line, e.g.
        // "发票类型：火车票\n" for type "train_ticket".
        sb.append(result?.describe().orEmpty())

        return sb.toString()
    }

    /**
     * Maps the raw type key to a display label by exact, case-sensitive string match. Any key not
     * listed, including a different casing such as "Train_Ticket", falls through to "其他". New keys
     * the recognizer may return need a branch here to get their own label.
     */
    private fun typeLabel(): String {
        return when (type) {
            "air_ticket" -> "飞机行程单"
            "bus_ticket" -> "汽车票"
            "printed_invoice" -> "机打发票"
            "vat_invoice" -> "增值税发票"
            "limit_invoice" -> "限额发票"
            "roll_normal_invoice" -> "卷票"
            "taxi_online_ticket" -> "网约车行程单"
            "taxi_receipt" -> "出租车票"
            "toll_invoice" -> "过路过桥费发票"
            "train_ticket" -> "火车票"
            "quota_invoice" -> "定额发票"
            "pos_invoice" -> "POS小票"
            "shopping_receipt" -> "购物小票"
            "used_vehicle_invoice" -> "二手车发票"
            "ferry_ticket" -> "船票"
            "motor_vehicle_invoice" -> "机动车销售发票"
            else -> "其他"
        }
    }

    /**
     * One recognized text fragment. Every InvoiceDetail field is a list of these, so a field can
     * carry several words, for example one per line of goods.
     */
    class InvoiceItem {
        /**
         * Defaults to an empty string when the JSON item has no "word" key; joinLines skips such
         * blank words.
         */
        @SerializedName("word")
        var word: String = ""
            /**
             * Only code inside InvoiceItem, or Gson through reflection, can assign word, so
             * outside callers can read the value but not change it.
             */
            private set
    }

    /**
     * Holds every recognized field as a nullable list of words, keyed by the exact JSON names in
     * the SerializedName annotations. Gson matches on those strings, not on the property names, so
     * a property can be renamed freely, but editing an annotation changes which JSON key is read.
     * Keys differ in casing and separators ("Date" and "date", "vin-num" and "vin_num",
     * "SheetNum", "sheet-num" and "sheet_num"), and each is a separate field. Gson rejects a class
     * that declares two fields with the same serialized name, so every key must stay unique within
     * this class.
     */
    class InvoiceDetail {
        /**
         * A field is null when its key is missing from the JSON. describe skips null fields
         * entirely, so they add no label.
         */
        @SerializedName("ServiceType")
        private var serviceType: List<InvoiceItem>? = null

        @SerializedName("InvoiceType")
        private var invoiceType: List<InvoiceItem>? = null

        @SerializedName("InvoiceCode")
        private var invoiceCode: List<InvoiceItem>? = null

        @SerializedName("InvoiceNum")
        private var invoiceNumber: List<InvoiceItem>? = null

        @SerializedName("InvoiceTypeOrg")
        private var invoiceName: List<InvoiceItem>? = null

        @SerializedName("InvoiceTag")
        private var invoiceTag: List<InvoiceItem>? = null

        @SerializedName("AmountInWords")
        private var totalInWordsUpper: List<InvoiceItem>? = null

        @SerializedName("InvoiceNumConfirm")
        private var checkAssistCode: List<InvoiceItem>? = null

        @SerializedName("CheckCode")
        private var checkCode: List<InvoiceItem>? = null

        @SerializedName("InvoiceDate")
        private var invoiceDate: List<InvoiceItem>? = null

        @SerializedName("PurchaserName")
        private var buyerName: List<InvoiceItem>? = null

        @SerializedName("PurchaserRegisterNum")
        private var buyerTaxId: List<InvoiceItem>? = null

        @SerializedName("PurchaserAddress")
        private var buyerAddressPhone: List<InvoiceItem>? = null

        @SerializedName("PurchaserBank")
        private var buyerBankAccount: List<InvoiceItem>? = null

        @SerializedName("Province")
        private var province: List<InvoiceItem>? = null

        @SerializedName("City")
        private var city: List<InvoiceItem>? = null

        /**
         * Distinct from "sheet-num" and "sheet_num" below. All three end up in the output, and the
         * two lower-case ones share the label "联次".
         */
        @SerializedName("SheetNum")
        private var linkedInfo: List<InvoiceItem>? = null

        @SerializedName("Agent")
        private var isAgent: List<InvoiceItem>? = null

        @SerializedName("OnlinePay")
        private var electronicPayFlag: List<InvoiceItem>? = null

        @SerializedName("SellerName")
        private var sellerName: List<InvoiceItem>? = null

        @SerializedName("SellerRegisterNum")
        private var sellerTaxId: List<InvoiceItem>? = null

        @SerializedName("SellerAddress")
        private var sellerAddressPhone: List<InvoiceItem>? = null

        @SerializedName("SellerBank")
        private var sellerBankAccount: List<InvoiceItem>? = null

        @SerializedName("TotalAmount")
        private var totalAmount: List<InvoiceItem>? = null

        @SerializedName("TotalTax")
        private var totalTax: List<InvoiceItem>? = null

        @SerializedName("AmountInFiguers")
        private var totalLowerCase: List<InvoiceItem>? = null

        @SerializedName("CommodityName")
        private var goodsName: List<InvoiceItem>? = null

        @SerializedName("CommodityType")
        private var specModel: List<InvoiceItem>? = null

        @SerializedName("CommodityUnit")
        private var unit: List<InvoiceItem>? = null

        @SerializedName("CommodityNum")
        private var quantity: List<InvoiceItem>? = null

        @SerializedName("CommodityPrice")
        private var unitPrice: List<InvoiceItem>? = null

        @SerializedName("CommodityAmount")
        private var amount: List<InvoiceItem>? = null

        @SerializedName("CommodityTaxRate")
        private var taxRate: List<InvoiceItem>? = null

        @SerializedName("CommodityTax")
        private var taxAmount: List<InvoiceItem>? = null

        @SerializedName("CommodityPlateNum")
        private var plateNumber: List<InvoiceItem>? = null

        @SerializedName("CommodityVehicleType")
        private var vehicleCategory: List<InvoiceItem>? = null

        @SerializedName("CommodityStartDate")
        private var passStartDate: List<InvoiceItem>? = null

        @SerializedName("CommodityEndDate")
        private var passEndDate: List<InvoiceItem>? = null

        @SerializedName("TaxiNum")
        private var taxiPlateNumber: List<InvoiceItem>? = null

        /**
         * "Date" and the lower-case "date" further down are different keys, so both may be filled
         * and both are written, under "日期" and "出发日期".
         */
        @SerializedName("Date")
        private var dateField: List<InvoiceItem>? = null

        /**
         * Likewise separate from "time"; this one prints as "上下车时间" and the lower-case one as
         * "时间".
         */
        @SerializedName("Time")
        private var boardingTime: List<InvoiceItem>? = null

        @SerializedName("PickupTime")
        private var pickupTime: List<InvoiceItem>? = null

        @SerializedName("DropoffTime")
        private var dropoffTime: List<InvoiceItem>? = null

        /**
         * Capital "Fare" is labelled "金额", while lower-case "fare" is labelled "票价".
         */
        @SerializedName("Fare")
        private var fare: List<InvoiceItem>? = null

        @SerializedName("FuelOilSurcharge")
        private var fuelSurcharge: List<InvoiceItem>? = null

        @SerializedName("CallServiceSurcharge")
        private var callServiceFee: List<InvoiceItem>? = null

        @SerializedName("TotalFare")
        private var totalFare: List<InvoiceItem>? = null

        @SerializedName("Location")
        private var invoiceCity: List<InvoiceItem>? = null

        @SerializedName("PricePerkm")
        private var pricePerKm: List<InvoiceItem>? = null

        @SerializedName("Distance")
        private var mileage: List<InvoiceItem>? = null

        @SerializedName("TicketTime")
        private var ticketTime: List<InvoiceItem>? = null

        @SerializedName("MachineNum")
        private var printNumber: List<InvoiceItem>? = null

        @SerializedName("MachineCode")
        private var machineCode: List<InvoiceItem>? = null

        @SerializedName("ExitStation")
        private var departureStationOut: List<InvoiceItem>? = null

        @SerializedName("Amount")
        private var amountPlain: List<InvoiceItem>? = null

        @SerializedName("ArrivalStation")
        private var arrivalStationOut: List<InvoiceItem>? = null

        @SerializedName("InvoiceTime")
        private var invoiceDateOut: List<InvoiceItem>? = null

        @SerializedName("Entrance")
        private var entrance: List<InvoiceItem>? = null

        @SerializedName("Exit")
        private var exit: List<InvoiceItem>? = null

        @SerializedName("OutDate")
        private var dateOut: List<InvoiceItem>? = null

        @SerializedName("OutTime")
        private var timeOut: List<InvoiceItem>? = null

        @SerializedName("MoneyType")
        private var amountType: List<InvoiceItem>? = null

        @SerializedName("BarCode")
        private var barCode: List<InvoiceItem>? = null

        @SerializedName("BarCodeNum")
        private var barCodeNumber: List<InvoiceItem>? = null

        @SerializedName("InvoiceTitle")
        private var invoiceTitle: List<InvoiceItem>? = null

        @SerializedName("QrCode")
        private var qrCode: List<InvoiceItem>? = null

        @SerializedName("TicketDate")
        private var ticketDate: List<InvoiceItem>? = null

        @SerializedName("PassengerName")
        private var passengerNameOut: List<InvoiceItem>? = null

        @SerializedName("fapiao-daima")
        private var invoiceCodeMachine: List<InvoiceItem>? = null

        @SerializedName("fapiao-haoma")
        private var invoiceNumberMachine: List<InvoiceItem>? = null

        @SerializedName("printed-daima")
        private var printedCode: List<InvoiceItem>? = null

        @SerializedName("printed-haoma")
        private var printedNumber: List<InvoiceItem>? = null

        @SerializedName("machine-num")
        private var machineNumber: List<InvoiceItem>? = null

        @SerializedName("buyer-name")
        private var buyerNameAlt: List<InvoiceItem>? = null

        @SerializedName("payer-tax-num")
        private var buyerTaxIdOrg: List<InvoiceItem>? = null

        /**
         * Hyphenated keys such as this one and the snake_case "car_class" below are matched
         * independently and shown under the same label "车辆类型" if both appear.
         */
        @SerializedName("car-class")
        private var vehicleType: List<InvoiceItem>? = null

        @SerializedName("car-model")
        private var factoryModel: List<InvoiceItem>? = null

        @SerializedName("product-location")
        private var origin: List<InvoiceItem>? = null

        @SerializedName("certificate-num")
        private var certificateNumber: List<InvoiceItem>? = null

        @SerializedName("engine-num")
        private var engineNumber: List<InvoiceItem>? = null

        /**
         * Separate from "vin_num". The two are printed with the slightly different labels "车架号码"
         * and "车架号".
         */
        @SerializedName("vin-num")
        private var vinNumber: List<InvoiceItem>? = null

        @SerializedName("price-tax-big")
        private var totalPriceTaxUpper: List<InvoiceItem>? = null

        @SerializedName("price-tax-small")
        private var totalPriceTaxLower: List<InvoiceItem>? = null

        @SerializedName("saler")
        private var sellerUnitName: List<InvoiceItem>? = null

        @SerializedName("saler-phone")
        private var sellerUnitPhone: List<InvoiceItem>? = null

        @SerializedName("saler-tax-num")
        private var sellerUnitTaxId: List<InvoiceItem>? = null

        @SerializedName("saler-bank-num")
        private var sellerUnitAccount: List<InvoiceItem>? = null

        @SerializedName("saler-address")
        private var sellerUnitAddress: List<InvoiceItem>? = null

        @SerializedName("saler-bank")
        private var sellerUnitBank: List<InvoiceItem>? = null

        @SerializedName("tax_code")
        private var taxControlCode: List<InvoiceItem>? = null

        @SerializedName("tax-rate")
        private var taxRateAlt: List<InvoiceItem>? = null

        @SerializedName("car_class")
        private var carClass: List<InvoiceItem>? = null

        @SerializedName("car_plate")
        private var carPlate: List<InvoiceItem>? = null

        @SerializedName("car_certificate")
        private var registrationCertificate: List<InvoiceItem>? = null

        @SerializedName("vin_num")
        private var carVin: List<InvoiceItem>? = null

        @SerializedName("model")
        private var carModel: List<InvoiceItem>? = null

        @SerializedName("to_station")
        private var transferStation: List<InvoiceItem>? = null

        @SerializedName("big_price")
        private var totalPriceUpper: List<InvoiceItem>? = null

        @SerializedName("small_price")
        private var totalPriceLower: List<InvoiceItem>? = null

        @SerializedName("car_market")
        private var usedCarMarket: List<InvoiceItem>? = null

        @SerializedName("tax-jiguan")
        private var taxAuthority: List<InvoiceItem>? = null

        @SerializedName("tax-jiguan-daima")
        private var taxAuthorityCode: List<InvoiceItem>? = null

        @SerializedName("price")
        private var priceExcludingTax: List<InvoiceItem>? = null

        @SerializedName("limit-mount")
        private var passengerLimit: List<InvoiceItem>? = null

        @SerializedName("sheet-num")
        private var linkedNumber: List<InvoiceItem>? = null

        @SerializedName("drawer")
        private var ticketDrawer: List<InvoiceItem>? = null

        @SerializedName("import-certificate-num")
        private var importCertificateNumber: List<InvoiceItem>? = null

        @SerializedName("inspection-form-num")
        private var inspectionFormNumber: List<InvoiceItem>? = null

        @SerializedName("buyer")
        private var buyer: List<InvoiceItem>? = null

        @SerializedName("buyer_id")
        private var buyerIdNumber: List<InvoiceItem>? = null

        @SerializedName("buyer_station")
        private var buyerAddress: List<InvoiceItem>? = null

        @SerializedName("buyer_tel")
        private var buyerPhone: List<InvoiceItem>? = null

        @SerializedName("saler_id")
        private var sellerIdNumber: List<InvoiceItem>? = null

        @SerializedName("saler_station")
        private var sellerAddress: List<InvoiceItem>? = null

        @SerializedName("saler_tel")
        private var sellerPhone: List<InvoiceItem>? = null

        @SerializedName("tax_num")
        private var taxpayerId: List<InvoiceItem>? = null

        @SerializedName("tax_location")
        private var taxpayerAddress: List<InvoiceItem>? = null

        @SerializedName("tax_tel")
        private var taxpayerPhone: List<InvoiceItem>? = null

        @SerializedName("issued_by")
        private var ticketChannel: List<InvoiceItem>? = null

        @SerializedName("insurance")
        private var insurance: List<InvoiceItem>? = null

        @SerializedName("fare_basis")
        private var fareBasis: List<InvoiceItem>? = null

        @SerializedName("class")
        private var seatGrade: List<InvoiceItem>? = null

        @SerializedName("agent_code")
        private var salesUnitCode: List<InvoiceItem>? = null

        @SerializedName("endorsement")
        private var endorsement: List<InvoiceItem>? = null

        @SerializedName("allow")
        private var freeBaggage: List<InvoiceItem>? = null

        @SerializedName("ck")
        private var verificationCode: List<InvoiceItem>? = null

        @SerializedName("effective_date")
        private var ticketEffectiveDate: List<InvoiceItem>? = null

        @SerializedName("expiration_date")
        private var expiryDate: List<InvoiceItem>? = null

        @SerializedName("date")
        private var departureDate: List<InvoiceItem>? = null

        @SerializedName("time")
        private var timeField: List<InvoiceItem>? = null

        @SerializedName("train_num")
        private var trainNumber: List<InvoiceItem>? = null

        @SerializedName("starting_station")
        private var departureStation: List<InvoiceItem>? = null

        @SerializedName("destination_station")
        private var arrivalStation: List<InvoiceItem>? = null

        @SerializedName("seat_num")
        private var seatNumber: List<InvoiceItem>? = null

        @SerializedName("ticket_rates")
        private var ticketAmount: List<InvoiceItem>? = null

        @SerializedName("name")
        private var passengerName: List<InvoiceItem>? = null

        /**
         * This "IdCard" key, "ID_card" and "id_no" are three separate fields. In describe all
         * three are labelled "身份证号", so a result carrying more than one prints that label more
         * than once.
         */
        @SerializedName("IdCard")
        private var idCardNumberOut: List<InvoiceItem>? = null

        @SerializedName("ticket_num")
        private var ticketNumber: List<InvoiceItem>? = null

        @SerializedName("seat_category")
        private var seatCategory: List<InvoiceItem>? = null

        @SerializedName("sales_station")
        private var salesStation: List<InvoiceItem>? = null

        @SerializedName("serial_number")
        private var serialNumber: List<InvoiceItem>? = null

        @SerializedName("item_num")
        private var tripCount: List<InvoiceItem>? = null

        @SerializedName("invoice_code")
        private var invoiceCodeLower: List<InvoiceItem>? = null

        @SerializedName("invoice_number")
        private var invoiceNumberLower: List<InvoiceItem>? = null

        @SerializedName("id_no")
        private var idNumber: List<InvoiceItem>? = null

        @SerializedName("invoice_rate")
        private var amountLower: List<InvoiceItem>? = null

        @SerializedName("invoice_rate_in_figure")
        private var amountLowerFigure: List<InvoiceItem>? = null

        @SerializedName("invoice_rate_in_word")
        private var amountUpperWords: List<InvoiceItem>? = null

        @SerializedName("invoice_type")
        private var invoiceNameLower: List<InvoiceItem>? = null

        @SerializedName("flight")
        private var flightNumber: List<InvoiceItem>? = null

        @SerializedName("ticket_number")
        private var electronicTicketNumber: List<InvoiceItem>? = null

        /**
         * Lower-case key, kept apart from the capitalised "Fare" field above.
         */
        @SerializedName("fare")
        private var ticketPrice: List<InvoiceItem>? = null

        @SerializedName("dev_fund")
        private var civilAviationFund: List<InvoiceItem>? = null

        @SerializedName("oil_money")
        private var fuelSurchargeLower: List<InvoiceItem>? = null

        @SerializedName("other_tax")
        private var otherTax: List<InvoiceItem>? = null

        @SerializedName("start_date")
        private var fillDate: List<InvoiceItem>? = null

        @SerializedName("carrier")
        private var carrier: List<InvoiceItem>? = null

        @SerializedName("sheet_num")
        private var linkedSheet: List<InvoiceItem>? = null

        @SerializedName("tax")
        private var taxAmountAlt: List<InvoiceItem>? = null

        @SerializedName("start_time")
        private var tripStartTime: List<InvoiceItem>? = null

        @SerializedName("destination_time")
        private var tripEndTime: List<InvoiceItem>? = null

        @SerializedName("phone")
        private var tripPhone: List<InvoiceItem>? = null

        @SerializedName("application_date")
        private var applicationDate: List<InvoiceItem>? = null

        @SerializedName("total_fare")
        private var totalFareLower: List<InvoiceItem>? = null

        @SerializedName("toonage")
        private var tonnage: List<InvoiceItem>? = null

        @SerializedName("tax-payment-voucher-no")
        private var taxPaymentVoucher: List<InvoiceItem>? = null

        @SerializedName("Waiting_area")
        private var checkArea: List<InvoiceItem>? = null

        @SerializedName("ID_card")
        private var idCardNumber: List<InvoiceItem>? = null

        /**
         * Listed in describe between "开票人" and "进口证明书号". Output order follows that table, not the
         * order of these declarations.
         */
        @SerializedName("remarks")
        private var remarks: List<InvoiceItem>? = null

        /**
         * Renders each present field as its label, two tabs and then the joined words. For
         * example, goodsName holding "A" and "B" gives "货物名称\t\tA\nB\n": only the first word sits
         * beside the label and the rest follow on their own lines. Fields are emitted in table
         * order, and some labels repeat (e.g. "车牌号" for plateNumber, taxiPlateNumber and
         * carPlate). A result with no usable field returns an empty string.
         */
        fun describe(): String {
            // Collects all field blocks. The caller in InvoiceInfo appends this text straight
            // after the type header.
            val sb = StringBuilder()

            // Each entry pairs the recognized words of a field with its display label
            val list = listOf(
                listOf(this.serviceType, "发票消费类型"),
                listOf(this.invoiceType, "发票类型"),
                listOf(this.invoiceCode, "发票代码"),
                listOf(this.invoiceNumber, "发票号码"),
                listOf(this.invoiceName, "发票名称"),
                listOf(this.invoiceTag, "左上角标志"),
                listOf(this.totalInWordsUpper, "价税合计(大写)"),
                listOf(this.checkAssistCode, "辅助校验码"),
                listOf(this.checkCode, "校验码"),
                listOf(this.invoiceDate, "开票日期"),
                listOf(this.buyerName, "购方名称"),
                listOf(this.buyerTaxId, "购方纳税人识别号"),
                listOf(this.buyerAddressPhone, "购方地址及电话"),
                listOf(this.buyerBankAccount, "购方开户行及账号"),
                listOf(this.province, "省"),
                listOf(this.city, "市"),
                listOf(this.linkedInfo, "联次信息"),
                listOf(this.isAgent, "是否代开"),
                listOf(this.electronicPayFlag, "电子支付标识"),
                listOf(this.sellerName, "销售方名称"),
                listOf(this.sellerTaxId, "销售方纳税人识别号"),
                listOf(this.sellerAddressPhone, "销售方地址及电话"),
                listOf(this.sellerBankAccount, "销售方开户行及账号"),
                listOf(this.totalAmount, "合计金额"),
                listOf(this.totalTax, "合计税额"),
                listOf(this.totalLowerCase, "价税合计(小写)"),
                listOf(this.goodsName, "货物名称"),
                listOf(this.specModel, "规格型号"),
                listOf(this.unit, "单位"),
                listOf(this.quantity, "数量"),
                listOf(this.unitPrice, "单价"),
                listOf(this.amount, "金额"),
                listOf(this.taxRate, "税率"),
                listOf(this.taxAmount, "税额"),
                listOf(this.plateNumber, "车牌号"),
                listOf(this.vehicleCategory, "类型"),
                listOf(this.passStartDate, "通行日期起"),
                listOf(this.passEndDate, "通行日期止"),
                listOf(this.taxiPlateNumber, "车牌号"),
                listOf(this.dateField, "日期"),
                listOf(this.boardingTime, "上下车时间"),
                listOf(this.pickupTime, "上车时间"),
                listOf(this.dropoffTime, "下车时间"),
                listOf(this.fare, "金额"),
                listOf(this.fuelSurcharge, "燃油附加费"),
                listOf(this.callServiceFee, "叫车服务费"),
                listOf(this.totalFare, "总金额"),
                listOf(this.invoiceCity, "开票城市"),
                listOf(this.pricePerKm, "单价"),
                listOf(this.mileage, "里程"),
                listOf(this.ticketNumber, "车票号"),
                listOf(this.departureStation, "始发站"),
                listOf(this.trainNumber, "车次号"),
                listOf(this.arrivalStation, "到达站"),
                listOf(this.departureDate, "出发日期"),
                listOf(this.ticketAmount, "车票金额"),
                listOf(this.seatCategory, "席别"),
                listOf(this.passengerName, "乘客姓名"),
                listOf(this.idCardNumber, "身份证号"),
                listOf(this.serialNumber, "序列号"),
                listOf(this.salesStation, "售站"),
                listOf(this.timeField, "时间"),
                listOf(this.seatNumber, "座位号"),
                listOf(this.checkArea, "候检区"),

                listOf(this.invoiceCodeLower, "发票代码"),
                listOf(this.invoiceNumberLower, "发票号码"),
                listOf(this.amountLower, "金额"),
                listOf(this.amountLowerFigure, "金额小写"),
                listOf(this.amountUpperWords, "金额大写"),
                listOf(this.invoiceNameLower, "发票名称"),

                listOf(this.flightNumber, "航班号"),
                listOf(this.electronicTicketNumber, "电子客票号码"),
                listOf(this.ticketPrice, "票价"),
                listOf(this.civilAviationFund, "民航发展基金/基建费"),
                listOf(this.fuelSurchargeLower, "燃油附加费"),
                listOf(this.otherTax, "其他税费"),
                listOf(this.fillDate, "填开日期"),


                listOf(this.idNumber, "身份证号"),

                listOf(this.carrier, "承运人"),
                listOf(this.ticketChannel, "订票渠道"),
                listOf(this.insurance, "保险费"),
                listOf(this.fareBasis, "客票级别"),
                listOf(this.seatGrade, "座位等级"),
                listOf(this.salesUnitCode, "销售单位号"),
                listOf(this.endorsement, "签注"),
                listOf(this.freeBaggage, "免费行李"),
                listOf(this.verificationCode, "验证码"),
                listOf(this.ticketEffectiveDate, "客票生效日期"),
                listOf(this.expiryDate, "有效期截止日期"),


                listOf(this.printNumber, "机打号码"),
                listOf(this.machineCode, "机器编号"),
                listOf(this.departureStationOut, "出发站"),
                listOf(this.amountPlain, "金额"),
                listOf(this.idCardNumberOut, "身份证号"),
                listOf(this.arrivalStationOut, "到达站"),
                listOf(this.invoiceDateOut, "开票日期"),
                listOf(this.entrance, "入口"),
                listOf(this.exit, "出口"),
                listOf(this.dateOut, "日期"),
                listOf(this.timeOut, "时间"),
                listOf(this.amountType, "金额类型"),
                listOf(this.barCode, "条码"),
                listOf(this.barCodeNumber, "条码编号"),
                listOf(this.invoiceTitle, "发票抬头"),
                listOf(this.qrCode, "二维码"),
                listOf(this.ticketTime, "制票时间"),
                listOf(this.ticketDate, "制票日期"),
                listOf(this.passengerNameOut, "乘客姓名"),

                listOf(this.invoiceCodeMachine, "发票代码/机打代码"),
                listOf(this.invoiceNumberMachine, "发票号码/机打号码"),
                listOf(this.printedCode, "机打代码"),
                listOf(this.printedNumber, "机打号码"),
                listOf(this.machineNumber, "机器编号"),

                listOf(this.buyerNameAlt, "购买方名称"),
                listOf(this.buyerTaxIdOrg, "购买方身份证号码/组织机构代码"),

                listOf(this.vehicleType, "车辆类型"),
                listOf(this.factoryModel, "厂牌型号"),
                listOf(this.origin, "产地"),
                listOf(this.certificateNumber, "合格证号"),
                listOf(this.engineNumber, "发动机号码"),
                listOf(this.vinNumber, "车架号码"),
                listOf(this.totalPriceTaxUpper, "价税合计"),
                listOf(this.totalPriceTaxLower, "价税合计小写"),

                listOf(this.sellerUnitName, "销货单位名称"),
                listOf(this.sellerUnitPhone, "销货单位电话"),
                listOf(this.sellerUnitTaxId, "销货单位纳税人识别号"),
                listOf(this.sellerUnitAccount, "销货单位账号"),
                listOf(this.sellerUnitAddress, "销货单位地址"),
                listOf(this.sellerUnitBank, "销货单位开户银行"),

                listOf(this.taxRateAlt, "税率"),
                listOf(this.taxAmountAlt, "税额"),
                listOf(this.taxAuthority, "主管税务机关"),
                listOf(this.taxAuthorityCode, "主管税务机关代码"),
                listOf(this.priceExcludingTax, "不含税价格"),
                listOf(this.passengerLimit, "限乘人数"),
                listOf(this.tonnage, "吨位"),

                listOf(this.linkedNumber, "联次"),
                listOf(this.ticketDrawer, "开票人"),
                listOf(this.remarks, "备注"),
                listOf(this.importCertificateNumber, "进口证明书号"),
                listOf(this.taxPaymentVoucher, "完整凭税编号"),
                listOf(this.inspectionFormNumber, "商检单号"),
                listOf(this.taxControlCode, "税控码"),


                listOf(this.buyer, "买方"),
                listOf(this.buyerIdNumber, "买方身份证号"),
                listOf(this.buyerAddress, "买方地址"),
                listOf(this.buyerPhone, "买方电话"),

                listOf(this.sellerIdNumber, "卖方身份证号"),
                listOf(this.sellerAddress, "卖方地址"),
                listOf(this.sellerPhone, "卖方电话"),

                listOf(this.carPlate, "车牌号"),
                listOf(this.registrationCertificate, "登记证号"),
                listOf(this.carClass, "车辆类型"),
                listOf(this.carVin, "车架号"),
                listOf(this.carModel, "厂牌型号"),
                listOf(this.transferStation, "转入地车管所名称"),
                listOf(this.totalPriceUpper, "车价合计大写"),
                listOf(this.totalPriceLower, "车价合计小写"),
                listOf(this.usedCarMarket, "二手车市场"),


                listOf(this.taxpayerId, "纳税人识别号"),
                listOf(this.taxpayerAddress, "纳税人地址"),
                listOf(this.taxpayerPhone, "纳税人电话"),

                listOf(this.linkedSheet, "联次"),
                listOf(this.tripStartTime, "行程开始时间"),
                listOf(this.tripEndTime, "行程结束时间"),
                listOf(this.tripPhone, "行程人手机号"),
                listOf(this.applicationDate, "申请日期"),
                listOf(this.totalFareLower, "总金额"),
                listOf(this.tripCount, "行程数量"),
            )

            // Visits the table entries in order. Each entry is a two-element list of the field
            // value and its label, typed as Any, hence the casts below.
            for (i in list.indices) {
                val last = list[i]
                // The field value sits at position 0 and the label at position 1.
                val first = last[0]
                // Skips a field whose key was absent from the JSON, so no empty label is printed.
                if (first == null) {
                    continue
                }
                // Wraps each field separately, so an exception while formatting one field is
                // printed and the loop moves on to the next field instead of losing the whole
                // summary.
                try {
                    // Casts the Any element back to a list of items. Type arguments are erased at
                    // runtime, so this cast itself only checks that the value is a List.
                    val line = joinLines(last[0] as List<InvoiceItem?>?)
                    // An empty string here means the list was empty or every word was blank. In
                    // that case the label is left out as well.
                    if (line.length > 0) {
                        // No newline is added here because joinLines already ends every word with
                        // one. Each label block therefore finishes on a line break and the next
                        // label starts cleanly.
                        sb.append("" + last[1] + "\t\t" + line)
                    }
                } catch (e: java.lang.Exception) {
                    // Failures only reach the stack trace and nothing is returned to the caller,
                    // so a broken field silently disappears from the text.
                    e.printStackTrace()
                }
            }

            // Empty when every field was null, empty or blank, which makes InvoiceInfo.describe
            // return just the header.
            return sb.toString()
        }

        /**
         * Joins the non-blank words of one field, each followed by a newline, and returns an empty
         * string when there is nothing to show. For example, words "A", "  " and "B" give
         * "A\nB\n". describe relies on this trailing newline to separate label blocks. It also
         * uses the empty result to decide whether a label is printed at all.
         */
        fun joinLines(listDesc: List<InvoiceItem?>?): String {
            // A null list yields "", which describe treats the same as a missing field.
            if (listDesc == null) {
                return ""
            }
            // An empty list likewise yields "", so a key present as [] produces no label.
            if (listDesc.isEmpty()) {
                return ""
            }

            val sb = StringBuilder()
            // Inside forEach, return@forEach only ends the current element's lambda call. It works
            // like continue, and the remaining words are still processed.
            listDesc.forEach {
                // Null entries in the list are skipped rather than printed.
                if (it == null) {
                    return@forEach
                }
                // isBlank is true for empty and whitespace-only text, so a word of spaces or tabs
                // is dropped just like an empty one.
                if (it.word.isBlank()) {
                    return@forEach
                }
                // Every kept word gets its own trailing newline, so the result is either empty or
                // ends with "\n".
                val str = it.word + "\n"
                sb.append(str)
            }

            // Returns the words in their original list order with no other separators, e.g.
            // "A\nB\n" for two kept words.
            return sb.toString()
        }
    }
}
