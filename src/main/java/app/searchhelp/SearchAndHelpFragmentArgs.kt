/*
 * Holds the search-and-help screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. A missing key falls back to the same default as the
 * constructor: an empty string, or false for launchChatBot. A string key that is present but holds
 * null throws IllegalArgumentException, so every field stays non-null.
 */
package app.searchhelp

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchAndHelpFragmentArgs(

    val directLink: String = "",

    val launchedFrom: String = "",

    val category: String = "",

    val launchChatBot: Boolean = false,

    val tooltipType: String = "",

    val authDefinition: String = ""
) : NavArgs {

    companion object {
        
        /**
         * Lets Java callers use SearchAndHelpFragmentArgs.fromBundle without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchAndHelpFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = SearchAndHelpFragmentArgs::class.java.classLoader
            val  __directLink : String?
            if (bundle.containsKey("directLink")) {
                __directLink = bundle.getString("directLink")
                if (__directLink == null) {
                    throw IllegalArgumentException("Argument \"directLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                __directLink = ""
            }
            val  __launchedFrom : String?
            if (bundle.containsKey("launchedFrom")) {
                __launchedFrom = bundle.getString("launchedFrom")
                if (__launchedFrom == null) {
                    throw IllegalArgumentException("Argument \"launchedFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                __launchedFrom = ""
            }
            val  __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                __category = ""
            }
            // getBoolean cannot yield null, so unlike the strings this key needs no null check.
            val  __launchChatBot : Boolean
            if (bundle.containsKey("launchChatBot")) {
                __launchChatBot = bundle.getBoolean("launchChatBot")
            } else {
                __launchChatBot = false
            }
            val  __tooltipType : String?
            if (bundle.containsKey("tooltipType")) {
                __tooltipType = bundle.getString("tooltipType")
                if (__tooltipType == null) {
                    throw IllegalArgumentException("Argument \"tooltipType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __tooltipType = ""
            }
            val  __authDefinition : String?
            if (bundle.containsKey("authDefinition")) {
                __authDefinition = bundle.getString("authDefinition")
                if (__authDefinition == null) {
                    throw IllegalArgumentException("Argument \"authDefinition\" is marked as non-null but was passed a null value.")
                }
            } else {
                __authDefinition = ""
            }
            // Arguments are positional and must follow the constructor order; swapping two strings
            // here would still compile.
            return SearchAndHelpFragmentArgs(__directLink, __launchedFrom, __category, __launchChatBot,
                    __tooltipType, __authDefinition)
        }
    }
}
