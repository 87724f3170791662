/*
 * Base RecyclerView adapter that owns the item list; replaceItems swaps the whole list, lets the
 * subclass measure heights, then redraws everything.
 */
package carousel

import androidx.recyclerview.widget.RecyclerView

abstract class BaseCarouselAdapter<T: BaseCarouselViewHolder, U> :
    RecyclerView.Adapter<T>() {
    protected val items: MutableList<U> = ArrayList()
    protected var itemHeight = 0

    open fun replaceItems(newItems: List<U>) {
        items.clear()
        items.addAll(newItems)
        measureHeights()
        notifyDataSetChanged()
    }

    abstract fun measureHeights()
}
