/*
 * Builds the directions to the RDC screen, which carry an account key and an optional exception.
 * The arguments getter makes a new Bundle on each read.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

internal class RdcNavDirections {

    private data class RdcAction(private val accountKey: String = "", private val error: Exception? = null) :
        NavDirections {
        private val destinationId = ResourceIds.action_to_rdc
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("accountKey", this.accountKey)
                // Exception inherits Serializable from Throwable and is not Parcelable. So the
                // first test is false and the second is true, and the error goes in through
                // putSerializable. A null error is stored as null under "error".
                if (Parcelable::class.java.isAssignableFrom(Exception::class.java)) {
                    bundle.putParcelable("error", this.error as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Exception::class.java)) {
                    bundle.putSerializable("error", this.error as Serializable?)
                }
                return bundle
            }

        override fun toString(): String = "ActionToRdc(accountKey=$accountKey, error=$error)"
    }

    companion object RdcNavFactory {
        fun toRdc(accountKey: String, error: Exception?): NavDirections {
            return RdcAction(accountKey, error)
        }
    }
}
