/*
 * A singleton holding two nullable balance selections. store replaces them, the getters return
 * them, and clear resets both to null.
 */
package app.accounts6

import accounts.model.CombinedBalancesUiModel

/**
 * Process-wide state shared by every presenter. It is emptied by
 * AccountCustomisationPresenter.onDestroy.
 */
object AccountSelectionHolder {
    private var primary: CombinedBalancesUiModel? = null
    private var secondary: CombinedBalancesUiModel? = null

    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Both slots are always overwritten together, so passing null for one erases its earlier
     * value.
     */
    fun store(
            first: CombinedBalancesUiModel?,
            second: CombinedBalancesUiModel?
    ) {
        primary = first
        secondary = second
    }

    fun getPrimary() = primary
    fun getSecondary() = secondary
}
