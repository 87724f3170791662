package com.mivaria.nova.core.domain.ld

/**
 * Exception for a LaunchDarkly feature flag that fell back, carrying the flag's name as message.
 */
class LaunchDarklyFallbackException(flagName: String) : Exception(flagName)
