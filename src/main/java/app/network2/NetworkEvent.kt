/*
 * Pairs an error type with an optional environment, letting Java callers omit it.
 */
package app.network2

import app.network4.Environment2

class NetworkEvent @JvmOverloads constructor(val type: NetworkErrorType, val provider: Environment2? = null)
