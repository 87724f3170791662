package ui.extensions

/**
 * Told the position of the page a pager settles on.
 */
fun interface PageSelectedListener {
    fun onPageSelected(position: Int)
}
