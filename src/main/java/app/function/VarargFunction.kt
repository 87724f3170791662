package app.function

import kotlin.jvm.internal.FunctionBase

/**
 * A generic function type with an arbitrary number of arguments.
 */
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * All arguments arrive as one Any? array, so per-argument types are unchecked.
     */
    fun invoke(vararg args: Any?): R
}
