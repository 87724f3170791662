/*
 * Builds navigation directions for two destinations: a money-movement screen opened on a chosen
 * tab, and a rules screen for a country code. Both direction classes are private, so callers go
 * through the companion factories. Each class pairs a fixed action id with a Bundle that is built
 * fresh on every read of arguments.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

class TransferNavigation {
    companion object {
        fun actionToTorbeTia(selectedTab: MoveMoneyFlow): NavDirections =
            ActionToTorbeTia(selectedTab)

        fun actionToWuRules(countryCode: String): NavDirections = ActionToWuRules(countryCode)
    }

    private data class ActionToTorbeTia(
        val selectedTab: MoveMoneyFlow = MoveMoneyFlow.WU_SEND
    ) : NavDirections {
        override val actionId: Int = ResourceIds.action_to_western_union

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Bundle write is chosen by checking at runtime whether MoveMoneyFlow
                // implements Parcelable or Serializable. Parcelable wins if both apply. If neither
                // applies, the bundle stays empty and has no selectedTab key.
                if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    result.putParcelable("selectedTab", this.selectedTab as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    result.putSerializable("selectedTab", this.selectedTab as Serializable)
                }
                return result
            }
    }

    private data class ActionToWuRules(
        val countryCode: String = ""
    ) : NavDirections {
        override val actionId: Int = ResourceIds.action_to_wu_rules

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key name must match the argument name the destination reads. An empty string
                // is passed through as-is.
                result.putString("countryCode", this.countryCode)
                return result
            }
    }
}
