package platform

import app.random.ThreadLocalRandomProvider
import random.RandomSource

/** The platform's random sources: the default one draws from the calling thread's generator. */
internal object RandomProviders {
    val current: RandomProviders get() = this

    fun defaultRandom(): RandomSource = ThreadLocalRandomProvider()
}
