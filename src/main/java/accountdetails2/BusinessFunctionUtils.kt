/*
 * Maps a list of business functions to a direct-deposit account type string.
 */
package accountdetails2

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction

class BusinessFunctionUtils {
    companion object {
        /**
         * Determines the direct deposit account type from the business functions
         */
        fun getAccountTypeFromBusinessFunctions(businessFunctions: List<BusinessFunction>): String {
            // The first matching function name in list order wins; an empty list or no match
            // returns "NONE".
            for (businessFunction in businessFunctions) {
                if ("SETUP_DIRECT_DEPOSITS" == businessFunction.functionName)
                    return "REGULAR_CHEQUING"
                else if ("SETUP_SMALL_BUSINESS_DIRECT_DEPOSITS" == businessFunction.functionName)
                    return "SMALL_BUSINESS"
            }
            return "NONE"
        }
    }
}
