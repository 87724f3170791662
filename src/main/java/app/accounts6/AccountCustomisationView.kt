/*
 * Implemented by the customisation screen. Each setter receives whether the other section is
 * enabled, plus primary and secondary selections, either of which may be null.
 */
package app.accounts6

import accounts.model.CombinedBalancesUiModel
import app.ui2.BaseView

interface AccountCustomisationView : BaseView {
    fun setBusinessCustomisation(
            isPersonalEnabled: Boolean,
            primary: CombinedBalancesUiModel?,
            secondary: CombinedBalancesUiModel?
    )

    fun setPersonalCustomisation(
            isBusinessEnabled: Boolean,
            primary: CombinedBalancesUiModel?,
            secondary: CombinedBalancesUiModel?
    )
}
