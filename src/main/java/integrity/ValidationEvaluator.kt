/*
 * Runs the integrity check chosen by ValidationType and returns true when it flags a problem;
 * every result, nested ones included, is logged.
 */
package integrity

import android.content.Context
import android.os.Bundle
import app.integrity.RootChecker
import app.integrity.RuntimeChecker
import app.integrity.SignatureIntegrityChecker
import app.log.Logger2

class ValidationEvaluator {

    fun evaluate(context: Context, type: ValidationType, bundle: Bundle?): Boolean {
        val result = when (type) {
            // The checks run in this order and any stops at the first true, so later checks are
            // skipped once one flags.
            ValidationType.ALL_VALIDATION -> listOf(
                ValidationType.ROOT_VALIDATION,
                ValidationType.TAMPERING_VALIDATION,
                ValidationType.RUNTIME_VALIDATION
            ).any { evaluate(context, it, bundle) }
            ValidationType.ROOT_VALIDATION -> RootChecker(context).check()
            ValidationType.TAMPERING_SIGN_VALIDATION, ValidationType.TAMPERING_VALIDATION -> {
                // Without a bundle the signature check is skipped and reported as false; missing
                // keys default to empty strings.
                if (bundle != null) {
                    val checker = SignatureIntegrityChecker(context)
                    // The last flag is true only for TAMPERING_VALIDATION, which is the only
                    // difference between the two tampering types here.
                    checker.isAppTampered(
                        bundle.getString("param1", ""),
                        bundle.getString("param2", ""),
                        type == ValidationType.TAMPERING_VALIDATION
                    )
                } else {
                    false
                }
            }
            ValidationType.RUNTIME_VALIDATION -> RuntimeChecker().check()
            ValidationType.NO_OPERATION -> false
        }
        Logger2.log("Tampering = $result")

        return result
    }

}
