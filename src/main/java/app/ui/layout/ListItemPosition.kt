/*
 * Marks a list item as first, last or match-parent; wrapContent is true only when none applies.
 */
package app.ui.layout

class ListItemPosition(val isMatchParent: Boolean = false) {
    constructor(isFirst: Boolean, isLast: Boolean = false) : this(false) {
        last = isLast
        first = isFirst
    }
    var last = false
        private set
    var first = false
        private set
    val wrapContent: Boolean get() = !isMatchParent && !first && !last
}
