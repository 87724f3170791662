/*
 * Builds the navigation action to the product-application screen, taking the same nine arguments
 * and defaults as ProdAppsArgs and passing them to Directions.factory.toProdApps.
 */
package app.apply

import androidx.navigation.NavDirections
import app.mfa.Directions
import com.mivaria.nova.navigator.params.ProdAppsFlow

class ProdAppsDirections {

    companion object ProdAppsDirectionsFactory {

        /**
         * Values are passed by position, so this order must match toProdApps.
         */
        fun toDirections(

            flow: ProdAppsFlow = ProdAppsFlow.DEFAULT ,

            accountId: String = "" ,

            certificateNumber: String = "" ,

            uri: String = "" ,

            productCategory: String = "" ,

            accountCategory: String? = "" ,

            postData: String = "" ,

            sceneUrl: String = "" ,

            extraQueryParam: String = ""

        ) : NavDirections = Directions.factory.toProdApps(

            flow,

            accountId,

            certificateNumber,

            uri,

            productCategory,

            accountCategory,

            postData,

            sceneUrl,

            extraQueryParam
        )

    }

}
