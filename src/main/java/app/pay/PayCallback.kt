package app.pay

/**
 * 支付回调
 */
interface PayCallback {
    /**
     * 成功
     */
    fun onSuccess()

    /**
     * 支付出错或者取消
     */
    fun onError(code: Int, message: String)

    /**
     * 支付取消
     */
    fun onCancel()
}
