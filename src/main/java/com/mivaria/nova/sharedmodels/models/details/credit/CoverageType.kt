package com.mivaria.nova.sharedmodels.models.details.credit

/**
 * Each constant's value holds the same text as its own name.
 */
enum class CoverageType(val value: String) {
    BASIC("BASIC"),
    COMPREHENSIVE("COMPREHENSIVE")
}
