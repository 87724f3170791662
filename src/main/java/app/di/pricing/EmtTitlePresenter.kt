package app.di.pricing

import app.contacts.support.InteracTextFactory
import app.session4.SessionState
import app.ui2.BasePresenter
import app.util.ResourceStringProvider

class EmtTitlePresenter(private val stringResourceProvider: ResourceStringProvider) : BasePresenter<ValidationCallback>() {
    /**
     * The generic title applies unless the selected account id is "COMBO". Then BUSINESS gets the
     * business title and every other type gets the personal one.
     */
    fun updateTitle(type: String?) {
        var titleText = InteracTextFactory.interacRallaRen(stringResourceProvider)
        if ("COMBO" == SessionState.instance.selectedAccountId) {
            if (type == "BUSINESS") {
                titleText = InteracTextFactory.businessInteracRallaRen(stringResourceProvider)
            } else if (type == "RETAIL") {
                titleText = InteracTextFactory.personalInteracRallaRen(stringResourceProvider)
            } else {
                titleText = InteracTextFactory.personalInteracRallaRen(stringResourceProvider)
            }
        }
        // The title reaches the view through showError, followed at once by clearError.
        runOnView {
            view.showError(titleText)
            view.clearError()
        }
    }

    /**
     * titleFlag lives in the companion, so all instances share it, and it starts as true.
     */
    companion object {
        private var titleFlag = true
        fun setTitleFlag(flag: Boolean) {
            titleFlag = flag
        }


        fun isTitleFlagSet(): Boolean {
            return titleFlag
        }
    }
}
