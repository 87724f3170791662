package searchhelp

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mivaria.banking.R

/** Search and help opened from a screen: the screen's route and the help category searched (SearchAndHelpFragmentArgs). */
object SearchHelpDirections {
    fun toSearchHelp(uri: String, node: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionToSearchHelp
        override val arguments = bundleOf("launchedFrom" to uri, "category" to node)
    }
}
