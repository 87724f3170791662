/*
 * Declares the single callback the presenter makes into the screen, which attaches its listeners.
 */
package app.prineza

import app.ui2.BaseView

interface PrineZaView : BaseView {
    fun bindListeners()
}
