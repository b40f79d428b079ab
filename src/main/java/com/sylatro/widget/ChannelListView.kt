/*
 * A ListView that steers directional focus at its edges. focusSearch looks for the next focusable
 * child inside the list, and isAtBorder uses that result and the scroll state to decide whether
 * focus would leave the list. Only then is the border listener asked to handle the key. A second
 * listener is told after the ListView handles an adapter data change.
 */
package com.sylatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.ListView


import kotlin.math.absoluteValue

class ChannelListView : ListView {
    /**
     * This listener is read only by focusSearch, and only when isAtBorder is true; while it is
     * null, the border case falls through to the default search.
     */
    private var onInBorderKeyEventListener: OnInBorderKeyEventListener? = null
    var mDataChangedListener: DataChangedListener? = null

    /**
     * Starts at the first row; afterwards only setSelect changes it.
     */
    var pos: Int = 0

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun setOnInBorderKeyEventListener(onInBorderKeyEventListener: OnInBorderKeyEventListener) {
        this.onInBorderKeyEventListener = onInBorderKeyEventListener
    }

    fun setDataChangedListener(dataChangedListener: DataChangedListener?) {
        this.mDataChangedListener = dataChangedListener
    }

    /**
     * Selects the row through ListView.setSelection and records it in pos.
     */
    fun setSelect(position: Int, y: Int) {
        super.setSelection(position)
        pos = position
    }

    /**
     * 寻找下一个焦点的 View
     * focusDirection：the direction to look
     *
     * @return The next focus view, or null if none was found
     */
    private fun findNextFocus2(focusDirection: Int): View? {
        // The search starts from the focused child with this list as the root, so the result is
        // null when no focusable view lies further that way inside the list.
        return FocusFinder.getInstance().findNextFocus(
            this,
            focusedChild, focusDirection
        )
    }

    /**
     * 是否在边界位置
     *
     * @param direction       direction to look
     * @param focusedView     the view to check
     * @param nextFocusedView the view has next focus
     * @return 是否在边界
     */
    private fun isAtBorder(direction: Int, focusedView: View?, nextFocusedView: View?): Boolean {
        // Left and up are a border only when nothing inside is focusable that way and the list
        // cannot scroll back. Right and down also count a found neighbour as a border when the
        // list cannot scroll and the focused view sits flush with the far inner edge. Other
        // directions, such as FOCUS_FORWARD, are never a border.
        when (direction) {
            View.FOCUS_LEFT ->  //左侧没有焦点 && 不能滚动
                return (nextFocusedView == null) && !canScrollHorizontally(-1)

            View.FOCUS_UP ->  //上面没有焦点 && 不能滚动
                return (nextFocusedView == null) && !canScrollVertically(-1)

            View.FOCUS_RIGHT -> {
                val canScrollRight = canScrollHorizontally(1)
                if ((nextFocusedView != null) && !canScrollRight) {
                    if (focusedView != null) {
                        // Example: width 1000, right 960, rightMargin 20, paddingRight 20 gives
                        // offset 0, so at border. A child whose layoutParams are not
                        // MarginLayoutParams counts as having no margin.
                        val offset =
                            (((this.width - focusedView.right) - ((focusedView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                                    - this.paddingRight)).absoluteValue
                        com.owen.tvrecyclerview.c.a.c("dev offset=" + offset)
                        return (offset <= 2)
                    }
                    return false
                }
                // Reached when no neighbour was found or the list can still scroll.
                return !canScrollRight
            }

            View.FOCUS_DOWN -> {
                val canScrollBottom = canScrollVertically(1)
                if ((nextFocusedView != null) && !canScrollBottom) {
                    if (focusedView != null) {
                        // Example: height 800, bottom 770, bottomMargin 10 and paddingBottom 20
                        // give 0, a border; bottom 700 gives 70, not a border. Because the value
                        // is absolute, bottom 782 gives 12 and also fails the 2-pixel test.
                        val offset =
                            (((this.height - focusedView.bottom) - ((focusedView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                                    - this.paddingBottom)).absoluteValue
                        com.owen.tvrecyclerview.c.a.c("dev offset=" + offset)
                        return (offset <= 2)
                    }
                    return false
                }
                return !canScrollBottom
            }
            else -> return false
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        var nextFocusedView = findNextFocus2(direction)
        if (isAtBorder(
                direction,
                focused,
                nextFocusedView
            )
        ) {
            // A null result means no view takes focus. If the listener does not consume the key,
            // the default search may find a view outside this list.
            if (onInBorderKeyEventListener != null && onInBorderKeyEventListener!!.onInBorderKeyEvent(
                    direction,
                    focused
                )
            ) {
                return null
            }
            nextFocusedView = super.focusSearch(focused, direction)
        }
        return nextFocusedView
    }

    override fun handleDataChanged() {
        // The listener runs after super, so it sees the list state already updated for the new
        // data.
        super.handleDataChanged()
        if (mDataChangedListener != null) {
            mDataChangedListener!!.onDataChanged()
        }
    }

    interface OnInBorderKeyEventListener {
        fun onInBorderKeyEvent(direction: Int, focused: View?): Boolean
    }

    interface DataChangedListener {
        fun onDataChanged()
    }
}
