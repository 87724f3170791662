package random

import platform.RandomProviders
import java.io.Serializable

public abstract class RandomSource {
    /** Returns the next pseudo-random, uniformly distributed [Int] value from this random number generator's sequence. */
    public abstract fun nextInt(): Int

    /** Returns a pseudo-random, uniformly distributed [Int] value between 0 (inclusive) and [until] (exclusive) from this random number generator's sequence. */
    public abstract fun nextInt(until: Int): Int

    /** The default random source, delegating to [defaultSource]. */
    public companion object : RandomSource(), Serializable {
        internal val defaultSource: RandomSource = RandomProviders.current.defaultRandom()
        override fun nextInt(): Int = defaultSource.nextInt()
        override fun nextInt(until: Int): Int = defaultSource.nextInt(until)
    }
}
