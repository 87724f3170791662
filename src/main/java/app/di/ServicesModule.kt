/*
 * Wires the fuzzy matching and keep-alive services. provideFuzzyMatcher gives a
 * JaroWinklerFuzzyMatcher, which the caller feeds to provideFuzzyThresholdMatcher to get a
 * FuzzyMatchFinder fixed at 0.8, and provideHealthChecker puts the health repository and
 * connectivity checker into a KeepAliveManager typed as LifecycleObserver.
 */
package app.di

import app.fuzzy.FuzzyMatcher
import app.fuzzy.JaroWinklerFuzzyMatcher
import app.health.HealthRepository
import app.match.FuzzyMatchFinder
import app.network.ConnectivityChecker
import app.ui2.KeepAliveManager
import app.ui2.LifecycleObserver

/**
 * ServicesModule that provides the fuzzy matchers and the health checker
 */
class ServicesModule {
    fun provideFuzzyThresholdMatcher(fuzzyMatcher: FuzzyMatcher): FuzzyMatchFinder {
        return FuzzyMatchFinder(fuzzyMatcher, 0.8)
    }

    fun provideFuzzyMatcher() : FuzzyMatcher {
        return JaroWinklerFuzzyMatcher()
    }

    fun provideHealthChecker(
        novaHealthRepository: HealthRepository,
        connectivityChecker: ConnectivityChecker
    ): LifecycleObserver {
        return KeepAliveManager(novaHealthRepository, connectivityChecker)
    }
}
