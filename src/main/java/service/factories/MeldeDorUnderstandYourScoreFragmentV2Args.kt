/*
 * Reads the understand-your-score screen's single string argument from a navigation Bundle.
 */
package service.factories

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeldeDorUnderstandYourScoreFragmentV2Args(
    val scoreFactorMappingArray: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeldeDorUnderstandYourScoreFragmentV2Args {
            bundle.classLoader = MeldeDorUnderstandYourScoreFragmentV2Args::class.java.classLoader
            // A missing key yields the default empty string; a key present with a null value
            // throws IllegalArgumentException rather than passing null on.
            return MeldeDorUnderstandYourScoreFragmentV2Args(
                if (bundle.containsKey("scoreFactorMappingArray")) bundle.getString("scoreFactorMappingArray") ?: throw IllegalArgumentException("Argument \"scoreFactorMappingArray\" is marked as non-null but was passed a null value.") else ""
            )
        }
    }
}
