/*
 * OkHttp callback that ignores failures and closes each response unread, which releases its
 * connection.
 */
package core

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 描述: 埋点上报回调，结果不做处理
 **/
class EventCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
