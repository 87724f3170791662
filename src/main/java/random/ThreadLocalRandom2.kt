/*
 * Gives each thread its own lazily created java.util.Random, so calls from different threads on
 * one instance never share a generator.
 */
package random

internal class RandomThreadLocal : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}

internal class ThreadLocalRandom2 : AbstractRandom() {
    private val storage: RandomThreadLocal = RandomThreadLocal()
    override val random: java.util.Random get() = storage.get()
}
