/*
 * Builds the navigation action from the request screen to its confirmation, with the ownership
 * type as a Bundle argument.
 */
package emt.request

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R

/** The request screen's move to its confirmation, keeping the ownership type. */
class EmtRequestDirections private constructor() {

    private data class ToConfirm(val ownershipType: String?) : NavDirections {
        override val actionId: Int get() = R.id.dest_emt_request_confirm
        /**
         * A new Bundle is built on each read, and a null ownership type is stored under the key as
         * null.
         */
        override val arguments: Bundle get() = Bundle().apply { putString("ownershipType", ownershipType) }
    }

    companion object {
        fun toConfirmDirections(ownershipType: String?): NavDirections = ToConfirm(ownershipType)
    }
}
