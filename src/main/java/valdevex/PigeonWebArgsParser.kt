/*
 * Builds fragment arguments from a bundle that may be null, using an empty bundle in that case so
 * every argument takes its default.
 */
package valdevex

import android.os.Bundle
import androidx.core.os.bundleOf

object PigeonWebArgsParser {

    fun parseArgs(bundle: Bundle?): PigeonWebFragmentArgs {
        val safeBundle = bundle ?: bundleOf()
        return PigeonWebFragmentArgs.fromBundle(safeBundle)
    }

}
