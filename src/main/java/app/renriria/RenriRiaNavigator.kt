/*
 * Singleton that turns the feature's navigation requests into NavDirections built by
 * Directions.factory, and reads the push flag from the success fragment's arguments. It holds no
 * state, so the calls can be made in any order.
 */
package app.renriria

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.mfa.Directions
import com.mivaria.nova.renriria.RenriRiaSubscriptionSuccessfulFragment
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow

public object RenriRiaNavigator {
    /** The name Java callers reach the navigator by. */
    @JvmField
    public val instance: RenriRiaNavigator = this

    /**
     * The navArgs delegate builds RenriRiaSubscriptionSuccessfulFragmentArgs from the fragment's
     * argument bundle through fromBundle, so a missing flag reads as false.
     */
    public fun RenriRiaSubscriptionSuccessfulFragment.isPushEnabled(): Boolean {
        val args: RenriRiaSubscriptionSuccessfulFragmentArgs by navArgs()
        return args.isPushEnabled
    }

    public fun toWebView(url: String): NavDirections {
        return Directions.factory.actionToWebView(url)
    }

    public fun toCategoryDirections(from: String, category: String): NavDirections {
        // Named arguments map the caller's page to fromPage and the category to infoAlertCategory.
        return Directions.factory.actionToRenriRiaCategory(fromPage = from, infoAlertCategory = category)
    }

    public fun toSubscriptionSuccess(
        flow: RenriRiaSubscriptionSuccessFlow,
        isPushNotificationEnabled: Boolean,
        email: String
    ): NavDirections {
        // The factory takes email before the push flag, the reverse of this method's parameters,
        // so the positional order must be kept when editing.
        return Directions.factory.actionToRenriRiaSuccess(flow, email, isPushNotificationEnabled)
    }
}
