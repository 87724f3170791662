/*
 * Shortcut that creates a new evaluator on each call and returns its result; the bundle is
 * optional.
 */
package integrity

import android.content.Context
import android.os.Bundle

object ValidationRunner {

    fun check(
        context: Context,
        type: ValidationType,
        bundle: Bundle? = null
    ): Boolean = ValidationEvaluator().evaluate(context, type, bundle)

}
