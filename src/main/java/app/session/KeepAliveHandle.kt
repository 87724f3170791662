/*
 * Adds lifecycle control operations to the SessionBase contract.
 */
package app.session

import app.ui2.SessionBase

interface KeepAliveHandle: SessionBase {
	fun resume()

	fun pause()

	fun release()

	fun refresh()

	fun keepAlive()
}
