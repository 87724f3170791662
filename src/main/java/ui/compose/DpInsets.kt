/*
 * Holds four side insets in Dp, each zero by default. They can be read from outside but are set
 * only through the constructors, either per side or as one horizontal and one vertical value.
 */
package ui.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DpInsets() {
    var start: Dp = 0.dp
        private set
    var top: Dp = 0.dp
        private set
    var end: Dp = 0.dp
        private set
    var bottom: Dp = 0.dp
        private set

    /**
     * Uses [horizontal] for start and end, [vertical] for top and bottom.
     */
    constructor(horizontal: Dp = 0.dp, vertical: Dp = 0.dp) : this() {
        start = horizontal
        end = horizontal
        top = vertical
        bottom = vertical
    }

    constructor(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp) : this() {
        this.start = start
        this.end = end
        this.top = top
        this.bottom = bottom
    }
}
