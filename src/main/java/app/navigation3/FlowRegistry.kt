/*
 * A process-wide map holding one value per class key, read and replaced through get, put and
 * remove.
 */
package app.navigation3

object FlowRegistry {

	/** The registry itself, as the callers reach it (FlowRegistry.instance). */
	@JvmField
	val instance: FlowRegistry = this

	private val registry = mutableMapOf<Class<*>, Any?>()

	@Suppress("UNCHECKED_CAST")
	operator fun <T> get(targetClass: Class<T>): T? {
		// T is erased, so this cast never fails here; a wrong type surfaces only where the caller
		// uses the value.
		return registry[targetClass] as? T
	}

	fun <T> remove(targetClass: Class<T>): Any? {
		return registry.remove(targetClass)
	}

	fun <T> put(targetClass: Class<T>, data: T?) {
		// Storing null keeps the key, and get then returns null just as for an absent key.
		registry[targetClass] = data
	}

	fun clear() {
		registry.clear()
	}
}
