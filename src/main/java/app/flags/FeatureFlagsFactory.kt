/*
 * Reads one boolean resource through the given context and returns a new AnalyticsTracker built
 * from that value.
 */
package app.flags

import analytics.AnalyticsTracker
import android.content.Context
import app.ids.ResourceIds

class FeatureFlagsFactory {
    fun createFeatureFlags(context: Context): AnalyticsTracker {

        val isFaceRecEnabled = context.resources.getBoolean(
            ResourceIds.RESOURCE_ID
        )
        return AnalyticsTracker(isFaceRecEnabled)
    }
}
