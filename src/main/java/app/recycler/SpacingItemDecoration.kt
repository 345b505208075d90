package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格（GridLayoutManager）间距：四周留 [edgeSpace]，列间 [horizontalSpace]，行间 [verticalSpace]（单位 px），
 * 每列宽度相同
 */
class SpacingItemDecoration private constructor(
    private val edgeSpace: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        val groupIndex = lookup.getSpanGroupIndex(position, spanCount)
        // 每个格子分到的左右间距之和相同，保证列宽一致
        val total = edgeSpace * 2 + horizontalSpace * (spanCount - 1)
        val perItem = total / spanCount.toFloat()
        val left = edgeSpace + spanIndex * (horizontalSpace - perItem)
        val lastIndex = spanIndex + spanSize - 1
        val right = perItem - (edgeSpace + lastIndex * (horizontalSpace - perItem))
        outRect.left = left.toInt()
        outRect.right = right.toInt()
        outRect.top = if (groupIndex == 0) edgeSpace else verticalSpace
        val itemCount = state.itemCount
        val lastGroup = if (itemCount > 0) lookup.getSpanGroupIndex(itemCount - 1, spanCount) else 0
        outRect.bottom = if (groupIndex == lastGroup) edgeSpace else 0
    }

    class Builder(context: Context) {
        private var edgeSpace = 0
        private var horizontalSpace = 0
        private var verticalSpace = 0

        fun setEdgeSpace(px: Int): Builder {
            edgeSpace = px
            return this
        }

        fun setInnerSpace(horizontal: Int, vertical: Int): Builder {
            horizontalSpace = horizontal
            verticalSpace = vertical
            return this
        }

        fun build() = SpacingItemDecoration(edgeSpace, horizontalSpace, verticalSpace)
    }
}
