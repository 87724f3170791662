package app.autopay

import androidx.navigation.NavDirections
import android.os.Bundle
import androidx.core.os.bundleOf
import com.mivaria.banking.R
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow

/**
 * Maps a deeplink flow to its navigation directions.
 */
class DeeplinkDirections {
    companion object {
        /**
         * Stateless: every call delegates to Directions.factory with the flow unchanged.
         */
        fun toDirections(flow: DeeplinkFlow): NavDirections = object : NavDirections {
            // The autopay landing page (the manage screen's autopay row), with the flow it came by.
            override val actionId: Int = R.id.dest_autopay_landing
            override val arguments: Bundle = bundleOf("flow" to flow)
        }
    }
}
