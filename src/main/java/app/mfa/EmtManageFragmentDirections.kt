package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R

/**
 * The e-Transfer manage tab's moves: to the search screen (the loaded lists as JSON with their
 * cursors), to a transaction's details and to the contacts list, each keeping the ownership type.
 */
class EmtManageFragmentDirections private constructor() {

    private data class Move(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun actionEMTManageToEMTSearch(
            ownershipType: String?,
            pendingCursor: String?,
            pendingTransactionsResponse: String?,
            historyTransactionsResponse: String?,
            historyCursor: String?,
        ): NavDirections = Move(R.id.dest_emt_search, Bundle().apply {
            putString("ownershipType", ownershipType)
            putString("pendingCursor", pendingCursor)
            putString("pendingTransactionsResponse", pendingTransactionsResponse)
            putString("historyTransactionsResponse", historyTransactionsResponse)
            putString("historyCursor", historyCursor)
        })

        fun actionEMTManageToEMTTransactionDetail(ownershipType: String?): NavDirections =
            Move(R.id.dest_emt_transaction_detail, Bundle().apply { putString("ownershipType", ownershipType) })

        fun actionEMTManageToEmtManageContacts(ownershipType: String?): NavDirections =
            Move(R.id.dest_emt_manage_contacts, Bundle().apply { putString("ownershipType", ownershipType) })
    }
}
