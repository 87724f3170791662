package app.accounts3

import androidx.navigation.NavDirections
import app.mfa.AccountDirections
import com.mivaria.nova.navigator.params.SliceTab

/**
 * The defaults mirror SliceFragmentArgs, so calling directions() with no arguments opens the
 * Eligible Purchases tab with an empty account id.
 */
class SliceFragmentDirections {
    companion object {
        /**
         * Action to show the slice fragment
         *
         * @param accountId Account identifier
         * @param selectedTab Selected tab for slice screen
         * @param productCode Account Product Code
         * @param isFromDeepLink Boolean flag to indicate if navigation is from deep link
         * @return NavDirection for the slice fragment
         */
        fun directions(
            accountId: String = "",
            selectedTab: SliceTab = SliceTab.ELIGIBLE_PURCHASES,
            productCode: String? = null,
            isFromDeepLink: Boolean = false
        ): NavDirections = AccountDirections.toSlice(accountId, selectedTab, productCode, isFromDeepLink)
    }
}
