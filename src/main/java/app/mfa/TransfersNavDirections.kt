/*
 * Builds the directions to the transfers screen, which carry a MoveMoneyFlow. The arguments getter
 * chooses between putParcelable and putSerializable by checking the type, and it returns a new
 * Bundle on each read. Only the companion factory creates instances.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

internal class TransfersNavDirections {

    private data class TransfersAction(
        private val flow: MoveMoneyFlow = MoveMoneyFlow.UNKNOWN,
    ) : NavDirections {
        private val destinationId = ResourceIds.action_to_transfers
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The test is on the class, not the value, so every flow takes the same branch. If
                // MoveMoneyFlow is neither Parcelable nor Serializable, no "flow" entry is
                // written.
                if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    bundle.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    bundle.putSerializable("flow", this.flow as Serializable)
                }
                return bundle
            }

        override fun toString(): String = "ActionToTransfers(flow=$flow)"
    }

    companion object TransfersNavFactory {
        fun toTransfers(flow: MoveMoneyFlow): NavDirections {
            // The flow is required here, so the UNKNOWN default is never used through this
            // factory.
            return TransfersAction(flow)
        }
    }
}
