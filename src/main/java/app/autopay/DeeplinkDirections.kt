package app.autopay

import androidx.navigation.NavDirections
import app.mfa.Directions
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow

/**
 * Maps a deeplink flow to its navigation directions.
 */
class DeeplinkDirections {
    companion object {
        /**
         * Stateless: every call delegates to Directions.factory with the flow unchanged.
         */
        fun toDirections(flow: DeeplinkFlow): NavDirections = Directions.factory.create(flow)
    }
}
