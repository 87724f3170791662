/*
 * Picks a title string and hands it to the view. The generic text is used unless
 * SessionState.selectedAccountId is "COMBO", in which case the ownership type picks business or
 * personal text. The companion object holds a flag shared by every instance, with a setter and a
 * getter, but updateTitle never reads it.
 */
package app.di.pricing

import app.contacts.support.InteracTextFactory
import app.session4.SessionState
import app.ui2.BasePresenter
import app.util.ResourceStringProvider

class EmtTitlePresenter(private val stringResourceProvider: ResourceStringProvider) : BasePresenter<ValidationCallback>() {
    fun updateTitle(type: String?) {
        // Example: selectedAccountId "COMBO" with type null gives the personal text, the same as
        // "RETAIL". Any other account id keeps this generic text whatever the type is.
        var titleText = with(InteracTextFactory) { stringResourceProvider.interacRallaRen() }
        if ("COMBO" == SessionState.selectedAccountId) {
            if (type == "BUSINESS") {
                titleText = with(InteracTextFactory) { stringResourceProvider.businessInteracRallaRen() }
            } else if (type == "RETAIL") {
                titleText = with(InteracTextFactory) { stringResourceProvider.personalInteracRallaRen() }
            } else {
                titleText = with(InteracTextFactory) { stringResourceProvider.personalInteracRallaRen() }
            }
        }
        runOnView {
            view.showError(titleText)
            view.clearError()
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, the flag is shared by all presenters for the
         * life of the process and starts as true.
         */
        private var titleFlag = true
        fun setTitleFlag(flag: Boolean) {
            titleFlag = flag
        }


        fun isTitleFlagSet(): Boolean {
            return titleFlag
        }
    }
}
