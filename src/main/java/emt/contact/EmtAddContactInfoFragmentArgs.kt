/*
 * Rebuilds one optional error message argument from a Bundle; a missing key or a stored null both
 * give null.
 */
package emt.contact

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtAddContactInfoFragmentArgs(
    val errorMessage: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtAddContactInfoFragmentArgs {
            bundle.classLoader = EmtAddContactInfoFragmentArgs::class.java.classLoader
            val __errorMessage : String?
            if (bundle.containsKey("errorMessage")) {
                // getString returns null when the stored value is not a String.
                __errorMessage = bundle.getString("errorMessage")
            } else {
                __errorMessage = null
            }
            return EmtAddContactInfoFragmentArgs(__errorMessage)
        }
    }
}
