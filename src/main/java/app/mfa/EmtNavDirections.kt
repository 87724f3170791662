/*
 * Builds the NavDirections for the Emt action. The private data class holds the arguments, and its
 * arguments getter writes them into a new Bundle on each read. The companion factory returns it
 * typed as NavDirections.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

class EmtNavDirections {

    /**
     * All four string arguments are nullable and default to null, while selectedTabIndex defaults
     * to 1, not 0.
     */
    private data class ToEmtDirections(
        val ownershipType: String? = null,
        val accountId: String? = null,
        val sendParams: String? = null,
        val requestParams: String? = null,
        val fromQuickActions: Boolean = false,
        val selectedTabIndex: Int = 1,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToEmt
        override val arguments: Bundle get() = Bundle().apply {
            // Null strings are stored under their keys rather than omitted.
            putString("ownershipType", ownershipType)
            putString("accountId", accountId)
            putString("sendParams", sendParams)
            putString("requestParams", requestParams)
            putBoolean("fromQuickActions", fromQuickActions)
            putInt("selectedTabIndex", selectedTabIndex)
        }

        override fun toString(): String =
            "ActionToEmt(ownershipType=$ownershipType, accountId=$accountId, sendParams=$sendParams" +
                ", requestParams=$requestParams, fromQuickActions=$fromQuickActions" +
                ", selectedTabIndex=$selectedTabIndex)"
    }

    companion object EmtDirectionFactory {
        /**
         * The defaults repeat the class ones, so toEmtAction() with no arguments yields four null
         * strings, fromQuickActions false and selectedTabIndex 1.
         */
        fun toEmtAction(
            ownershipType: String? = null,
            accountId: String? = null,
            sendParams: String? = null,
            requestParams: String? = null,
            fromQuickActions: Boolean = false,
            selectedTabIndex: Int = 1,
        ): NavDirections = ToEmtDirections(
            ownershipType = ownershipType,
            accountId = accountId,
            sendParams = sendParams,
            requestParams = requestParams,
            fromQuickActions = fromQuickActions,
            selectedTabIndex = selectedTabIndex,
        )
    }
}
