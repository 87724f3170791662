/*
 * Builds NavDirections for two Imm screens. Each private data class gives its action id and a new
 * Bundle of arguments on every read. The companion factory returns them typed as NavDirections.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

class MoveMoneyNavDirections {

    private data class ToImmDirections(
        val selectedTab: MoveMoneyFlow = MoveMoneyFlow.IMM_SEND,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToImm
        override val arguments: Bundle get() = Bundle().apply {
            // The argument goes in as Parcelable or Serializable, whichever the type supports
            if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                putParcelable("selectedTab", selectedTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                putSerializable("selectedTab", selectedTab)
            }
        }

        /**
         * Names the action rather than the class, matching the toString format of the other
         * directions.
         */
        override fun toString(): String = "ActionToImm(selectedTab=$selectedTab)"
    }

    private data class ToImmAddContactReviewDirections(
        val filledRules: String = "",
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToImmAddContactReview
        override val arguments: Bundle get() = Bundle().apply {
            // The rules travel as a single string under the filledRules key.
            putString("filledRules", filledRules)
        }

        override fun toString(): String = "ActionToImmAddContactReview(filledRules=$filledRules)"
    }

    companion object MoveMoneyDirectionFactory {
        fun toImmAction(selectedTab: MoveMoneyFlow): NavDirections =
            ToImmDirections(selectedTab = selectedTab)

        fun toImmAddContactReviewAction(filledRules: String): NavDirections =
            ToImmAddContactReviewDirections(filledRules = filledRules)
    }
}
