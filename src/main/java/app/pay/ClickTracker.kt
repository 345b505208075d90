/*
 * Records one touch gesture on a view as a ClickParam. ACTION_DOWN starts a new record with the
 * down position and time. ACTION_UP completes that same record with the up position, pointer
 * details and the view's place on screen, then reports it through PaySdk. The record is held in a
 * field between the two events, so an UP that has no earlier DOWN reports nothing.
 */
package app.pay

import android.view.MotionEvent
import android.view.View
import com.tools.pay.PaySdk
import com.tools.pay.entity.ClickParam

/**
 * 描述: 埋点
 **/
class ClickTracker(private val caseType: String) : View.OnTouchListener {
    private var clickParam: ClickParam? = null

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Each DOWN replaces any earlier record that was not finished.
            clickParam = ClickParam().apply {
                this.caseType = this@ClickTracker.caseType
                actionDownX = event.x
                actionDownY = event.y
                actionDownRawX = event.rawX
                actionDownRawY = event.rawY
                actionDownTs = System.currentTimeMillis()
            }
        } else if (event?.action == MotionEvent.ACTION_UP) {
            clickParam?.apply {
                actionUpX = event.x
                actionUpY = event.y
                actionUpRawX = event.rawX
                actionUpRawY = event.rawY
                actionUpTs = System.currentTimeMillis()
                pressure = event.pressure
                size = event.size
                // Pointer index 0 is the first pointer of the event.
                toolType = event.getToolType(0)
                deviceId = event.deviceId
                source = event.source
                val location = IntArray(2)
                // When v is null the location stays at 0,0, and the width and height below fall
                // back to 0.
                v?.getLocationOnScreen(location)
                viewOriginRawX = location[0]
                viewOriginRawY = location[1]
                viewWidth = v?.width ?: 0
                viewHeight = v?.height ?: 0
                PaySdk.reportEvent(this)
            }
        }
        return false // 让事件继续传递给 OnClickListener
    }
}
