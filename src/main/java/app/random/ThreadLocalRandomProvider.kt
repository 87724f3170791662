/*
 * Supplies AbstractRandom with the calling thread's ThreadLocalRandom, fetched anew on every
 * access.
 */
package app.random

import random.AbstractRandom
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : AbstractRandom() {
    override val random: java.util.Random get() = ThreadLocalRandom.current()
}
