package app.random

import random.AbstractRandom
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractRandom() {
    /**
     * Returns the calling thread's generator, so the instance should not be shared across threads.
     */
    override fun getRandom(): java.util.Random = ThreadLocalRandom.current()
}
