package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.common.dpToPx
import com.tools.app.common.getScreenWidth

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    private var spacing = 0
    private var widthPadding = 0 // the width between left side of a child to the border of the screen.
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        view.measure(0, 0)
        val width =
            dpToPx(120)
        val screenWidth = if (view.measuredWidth > 0) view.measuredWidth else width
        widthPadding = (getScreenWidth(view.context) / 2) - (screenWidth / 2)

        val layoutPosition = parent.getChildAdapterPosition(view)
        val end: Int
        val left: Int

        val itemCount = parent.adapter!!.itemCount
        if (layoutPosition == 0 && itemCount == 1) {
            // This is the only item, so set both left and end to 0
            end = 0
            left = 0
        } else if (layoutPosition == 0) {
            // This is the first item, so set left to the centering padding
            if (widthPadding >= dpToPx(spacing)) {
                left = widthPadding
                end = dpToPx(spacing)
            } else {
                left = widthPadding
                end = widthPadding
            }
        } else if (layoutPosition == itemCount - 1) {
            // This is the last item, so set end to the centering padding
            if (widthPadding >= dpToPx(spacing)) {
                left = dpToPx(spacing)
                end = widthPadding
            } else {
                left = widthPadding
                end = widthPadding
            }
        } else {
            // This is a middle item, so set both left and end to spacing
            left = dpToPx(spacing)
            end = dpToPx(spacing)
        }

        val params = view.layoutParams as RecyclerView.LayoutParams
        params.setMargins(left, 10, end, 10)
        view.layoutParams = params

        super.getItemOffsets(outRect, view, parent, state)
    }
}
