package model

/**
 * 金币余额（金币接口 add、sub、getUserCoin 的 data）
 */
class CoinResult {
    var coin: Long = 0
}
