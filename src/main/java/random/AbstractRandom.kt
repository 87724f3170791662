package random

import java.util.Random

internal abstract class AbstractRandom : RandomSource() {
    /** The backing [Random] used to generate values. */
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()
    override fun nextInt(until: Int): Int = random.nextInt(until)
}
