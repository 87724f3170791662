/*
 * Request body sending lockAction under the JSON key action.
 */
package app.cardlock2

import com.google.gson.annotations.SerializedName

data class PutLockUnlockCardStatusRequest(
        @SerializedName("action")
        private val lockAction: LockAction
)
