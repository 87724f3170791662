/*
 * Turns a possibly null bundle into loan arguments. A null bundle is replaced by an empty one,
 * which yields all four fields as null.
 */
package app.loan

import android.os.Bundle
import androidx.core.os.bundleOf

object LoanNavArgsFactory {
    fun toArgs(bundle: Bundle?): LoanFragmentArgs {
        return when (bundle) {
            null -> LoanFragmentArgs.fromBundle(bundleOf())
            else -> LoanFragmentArgs.fromBundle(bundle)
        }
    }
}
